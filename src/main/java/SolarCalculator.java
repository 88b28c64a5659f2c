public final class SolarCalculator {

	int kind = 0;
	Angle azimuth = new Angle();

	public static final int[][] degreeTable = {
		{28, 36, 27, 35, 23, 35, 35, 35, 35}, {26}, {31, 27, 24, 30, 27, 30, 31, 31}, {31, 30, 32, 32},
		{29, 29, 29, 28}, {32, 32, 32, 32}, {20, 18, 18}, {34, 31, 34}, {23, 17},
		{25}, {21, 24, 21, 24, 26, 18}, {37, 35, 33, 34}, {24, 25, 25, 25}, {13, 14, 15},
		{33, 36, 34, 36}, {33}, {33}, {29, 35, 31}, {34, 31, 36},
		{33, 24, 31}, {50, 50, 50}, {42, 42, 43}, {55, 55}, {60, 68},
		{43, 43, 43, 49}, {52, 52, 48, 48}, {37, 37}, {53, 52}, {45, 40, 41},
		{52}, {38, 41}, {55}, {40}, {59},
		{40, 40}, {53, 51, 53, 55}, 
	};


	final int[][] minuteTable = {
		{0, 21, 13, 41, 15, 41, 41, 41, 41}, {13}, {12, 11, 5, 3, 14, 35, 21, 16}, {58, 19, 16, 30},
		{14, 19, 0, 39}, {7, 4, 53, 6}, {53, 6, 33}, {3, 37, 1}, {36, 2},
		{15}, {26, 28, 28, 40, 25, 12}, {16, 30, 32, 0}, {26, 15, 15, 7}, {33, 48, 10},
		{30, 19, 43, 30}, {49}, {16}, {32, 41, 54}, {34, 30, 42},
		{37, 54, 31}, {54, 28, 38}, {25, 42, 14}, {36, 32}, {20, 37},
		{26, 35, 40, 1}, {34, 28, 8, 41}, {54, 9}, {36, 42}, {24, 53, 48},
		{19}, {47, 14}, {35}, {29}, {40},
		{8,59}, {20, 9, 21, 2}, 
	};

	final int[][] secondTable = {
		{3, 6, 2, 0, 6, 0, 0, 0, 0}, {50}, {29, 31, 32, 31, 33, 32, 27, 32}, {35, 35, 35, 38},
		{47, 47, 47, 48}, {20, 13, 13, 20}, {17, 15, 11}, {4, 8, 6}, {58,
			54}, {51}, {39, 39, 39, 46, 50, 42}, {9, 11, 9, 9},
		{54, 55, 55, 56}, {44, 42, 44}, {36, 37, 36, 38}, {35},
		{44}, {52, 54, 54}, {69, 65, 67}, {73, 67, 74}, {4, 4, 5, 2},
		{27, 23, 27}, {12, 8}, {24, 27}, {5, 3, 7, 2}, {13, 9, 11, 9},
		{23, 2}, {6, 8}, {9, 14, 12}, {4}, {9, 8},
		{37}, {3}, {17}, {32, 28}, {2, 0, 2, 1}
	};

	final int[][] offsetTable = {
		{0, 36, 28, 38, 22, 38, 38, 38, 38}, {34}, {54, 11, 53, 15, 50, 16, 14, 18}, {58, 28, 53, 12},
		{58, 40, 0, 23}, {4, 10, 10, 4}, {4, 56, 25}, {58, 0, 49}, {17,
			6}, {34}, {49, 36, 12, 42, 6, 30}, {52, 3, 58, 0},
		{39, 21, 16, 20}, {37, 56, 10}, {17, 10, 34, 13}, {29},
		{14}, {35, 19, 17}, {13, 51, 13}, {6, 9, 24}, {30, 27, 27},
		{17, 24, 50}, {38, 33}, {58, 25}, {13, 58, 13, 33}, {18, 41, 42, 13},
		{44, 2}, {15, 55}, {17, 18, 14}, {46}, {8, 40},
		{16}, {27}, {56}, {60, 49}, {52, 12, 17, 41}
	};


	final boolean[][] flagTable = {
		{false, false, false, true, false, true, true, true, true}, {false}, {false, false, false, false, false, false,
			false, false}, {false, false, false, false}, {false, false, false, false}, {false, false, false, false},
		{true,
			true, true}, {true, true, true}, {false,
			false}, {false}, {false, false, false, false, false,
			false}, {false, false, false, false}, {false, false, false, false}, {false, false, false}, {false, false, false, false}, {false},
		{false}, {false, false, false}, {false, false,
			false}, {false, false, false}, {false, false, false}, {false, false, false}, {false, false}, {false, false}, {false, false, false,
			false},
		{false, false, false, false}, {false, false}, {false,
			false}, {false, false, false}, {false}, {false,
			false}, {false}, {false}, {false},
		{false, false}, {false, false, false
			, false}, 
	};

	final long[][] stepTable = {
		{1, 1, 1, 1, 1, 1, 1, 1, 1}, {3}, {2, 2, 2, 2, 2, 2, 2, 2}, {2, 2, 2, 2},
		{3, 3, 3, 3}, {2, 2, 2, 2}, {0, 0, 0}, {0, 0, 0}, {4, 4},
		{3}, {3, 3, 3, 3, 3, 3}, {1, 1, 1, 1}, {4, 4, 4, 4}, {3, 3, 3},
		{2, 2, 2, 2}, {2}, {3}, {3, 3, 3}, {4, 4, 4},
		{5, 5, 5}, {1, 1, 1}, {2, 2, 2}, {1, 1}, {2, 2},
		{1, 1, 1, 1}, {1, 1, 1, 1}, {2, 2}, {0, 0}, {1,
			1, 1},
		{1}, {1, 1}, {3}, {1}, {1},
		{3, 3}, {0, 0, 0, 0}, 		
	}; 

	public short[] hourParts = {6, 5, 4, 3, 2, 4, 2};
	public short[] minuteParts = {6, 5, 4, 3, 2, 4, 2};
	final int[] monthLengths = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
	final int[] cumulativeDays = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

	/** Event times per day of the year.
	 */
	public Angle[][] dayTable = new Angle[366][8];

	public Angle longitude = new Angle();
	public Angle sunrise = new Angle();
	public Angle timeBuffer = new Angle();
	public Angle noon;

	boolean useAlternate = false;

	Angle zenithBase = new Angle(90, 0);
	Angle zenithAngle = new Angle(195, -1);
	Angle twilightAngle = new Angle(175, -1);
	Angle dayOffset = new Angle(1, 0);

	int startDay;
	int endDay;
	int leapOffset;

	Angle lastDelta = new Angle(0, 0);

	Angle coeffA = new Angle(); // General variables
	Angle coeffB = new Angle();
	Angle meanAnomalyTerm = new Angle();
	Angle centerTerm = new Angle();
	Angle eclipticTerm = new Angle();
	Angle equationTerm = new Angle();
	Angle meanLongSlope = new Angle();
	Angle declinationTerm = new Angle();
	Angle obliquityTerm = new Angle();
	Angle obliquityBase = new Angle();

	private static final Angle degreesPerRadian = new Angle(5729577951308230876L, -17L);
	private static final Angle radiansPerDegree = new Angle(1745329251994329577L, -20L);
	private static final Angle julianEpochOffset = new Angle(3819718634205488058L, -18L);

	short dayIndex;

	public SolarCalculator() {
		char[] directions = {'E', 'W', 'N', 'S'};
		longitude = new Angle(0, 0);
		sunrise = new Angle(0, 0);
		timeBuffer = new Angle(0, 0);
		coeffA = new Angle(0, 0);
		coeffB = new Angle(0, 0);
		meanAnomalyTerm = new Angle(0, 0);
		centerTerm = new Angle(0, 0);
		eclipticTerm = new Angle(0, 0);
		equationTerm = new Angle(0, 0);
		meanLongSlope = new Angle(0, 0);
		declinationTerm = new Angle(0, 0);
		obliquityTerm = new Angle(0, 0);
		obliquityBase = new Angle(0, 0);
	}

	//utility functions
	private static Angle toPositive(Angle angle) {
		return angle.greaterThan(new Angle(0L)) ? angle : angle.negate();
	}

	private static Angle reduceDegrees(Angle value, Angle modulus) {
		return Angle.floor(value.divide(modulus)).negate().multiply(modulus).add(value);
	}

	private static Angle normalizeDegrees(Angle degrees) {
		return Angle.floor(degrees.divideBy(360L)).multiplyBy(360L).negate().add(degrees);
	}

	/**
	 * Computes the sun's azimuth for a location and a local date and time.
	 *
	 * @param	kind		Geographic region identifier.
	 * @param	regionIdx		Sub-region index.
	 * @param	year		Year.
	 * @param	month		Month (1-12).
	 * @param	day		Day of month.
	 * @param	hour		Hour.
	 * @param	minute		Minute.
	 * @param	timeOffset		Time zone offset.
	 */
	final void computeSunTimes(int kind, int regionIdx, short year, short month, short day, short hour, short minute, int timeOffset) {
		Angle pi = new Angle(314159265L, -8L);
		Angle radiansPerDeg = new Angle(pi.divideBy(180L));
		Angle halfCircle = new Angle(180L, 0L);
		Angle degreesPerRad = halfCircle.divide(pi);
		Angle latMinutes = new Angle(minuteTable[kind][regionIdx]).divide(new Angle(60L));
		Angle latDegrees = new Angle(degreeTable[kind][regionIdx]);
		Angle latitude = new Angle(latDegrees.add(latMinutes));
		Angle lonMinutes = new Angle(offsetTable[kind][regionIdx]).divide(new Angle(60L));
		Angle lonDegrees = new Angle(secondTable[kind][regionIdx]);
		Angle lon = new Angle(lonDegrees.add(lonMinutes));
		Angle elevation = new Angle(0L);
		Angle monthValue = new Angle(month);
		Angle dayValue = new Angle(day);
		Angle hourValue = new Angle(hour);
		Angle minuteValue = new Angle(minute);
		Angle step = new Angle(stepTable[kind][regionIdx]);
		Angle zoneShift = new Angle(-60 * timeOffset, 0L);

		//Calculate constants related to sun's position
		Angle zoneMeridian = step.multiplyBy(15L); // standard meridian of the time zone
		Angle localMinutes = minuteValue.add(hourValue.multiplyBy(60L));
		Angle monthTerm = new Angle();
		Angle yearTerm = new Angle();
		Angle solarMinutes = zoneMeridian.negate().add(lon).multiplyBy(4L).add(zoneShift).add(localMinutes);
		int yearValue;
		Angle monthShift;
		if (monthValue.greaterThan(new Angle(2L))) {
			yearValue = year;
			monthShift = new Angle(-3L);
		} else {
			yearValue = year - 1;
			monthShift = new Angle(9L);
		}
		int shiftedMonth = (int) monthValue.add(monthShift).mantissa;
		Angle dayFraction = solarMinutes.divideBy(60L).divideBy(24L);
		Angle dayOfMonth = dayValue;
		monthTerm.mantissa = 306L;
		monthTerm.exponent = -1L;
		Angle monthDays = Angle.floor(monthTerm.multiplyBy(shiftedMonth).add(new Angle(5L, -1L)));
		yearTerm.mantissa = 36525L;
		yearTerm.exponent = -2L;
		// Julian centuries relative to the reference epoch
		Angle centuries = Angle.floor(yearTerm.multiplyBy(yearValue - 1976)).add(monthDays.add(dayOfMonth.add(dayFraction)))
				.subtract(new Angle(87075L, -1L)).divideBy(36525L);
		dayFraction.mantissa = 357528L;
		dayFraction.exponent = -3L;
		dayOfMonth.mantissa = 3599905L;
		dayOfMonth.exponent = -2L;
		Angle meanAnomaly = normalizeDegrees(dayOfMonth.multiply(centuries).add(dayFraction));
		dayFraction.mantissa = 1915L;
		dayFraction.exponent = -3L;
		Angle center = dayFraction.multiply(Angle.sin(meanAnomaly.multiply(radiansPerDeg)))
				.add(Angle.sin(meanAnomaly.multiply(radiansPerDeg).multiply(new Angle(2L))).multiply(new Angle(16L, -3L)));
		Angle meanLongitude = normalizeDegrees(centuries.multiply(new Angle(36000770L, -3L)).add(center).add(new Angle(280460L, -3L)));
		Angle reduction = Angle.sin(meanLongitude.multiply(radiansPerDeg).multiply(new Angle(2L))).multiply(new Angle(2466L, -3L));
		Angle trueLongitude = meanLongitude.add(Angle.sin(meanLongitude.multiply(radiansPerDeg).multiply(new Angle(4L)))
				.multiply(new Angle(43L, -3L)).subtract(reduction));
		Angle obliquityChange = centuries.multiply(new Angle(11L, -3L)).negate();
		Angle constantTerm = new Angle(234393L, -4L);
		Angle obliquity = obliquityChange.add(constantTerm);
		Angle sinLongitude = Angle.sin(trueLongitude.multiply(radiansPerDeg));
		Angle declination = Angle.atan(Angle.tan(obliquity.multiply(radiansPerDeg)).multiply(sinLongitude)).multiply(degreesPerRad);
		Angle equationOfTime = meanLongitude.subtract(center).subtract(trueLongitude).divideBy(15L).multiplyBy(60L);
		Angle trueMinutes = localMinutes.add(lon.subtract(zoneMeridian).multiplyBy(4L).add(equationOfTime).add(zoneShift));
		constantTerm.mantissa = 720L;
		constantTerm.exponent = 0L;
		Angle hourAngle = trueMinutes.subtract(constantTerm).divideBy(4L).negate();
		Angle sinDeclination = Angle.sin(declination.multiply(radiansPerDeg));
		Angle sinProduct = Angle.sin(latitude.multiply(radiansPerDeg)).multiply(sinDeclination);
		Angle cosLatitude = Angle.cos(latitude.multiply(radiansPerDeg));
		Angle cosDeclination = Angle.cos(declination.multiply(radiansPerDeg));
		Angle elevationAngle = Angle.asin(Angle.cos(hourAngle.multiply(radiansPerDeg)).multiply(cosDeclination.multiply(cosLatitude))
				.add(sinProduct)).multiply(degreesPerRad);
		if (hourAngle.equalTo(new Angle(0L))) {
			azimuth.mantissa = 0L;
			azimuth.exponent = 0L;
		} else {
			Angle sinElevation = Angle.sin(elevationAngle.multiply(radiansPerDeg));
			Angle numerator = Angle.sin(latitude.multiply(radiansPerDeg)).multiply(sinElevation)
					.subtract(Angle.sin(declination.multiply(radiansPerDeg)));
			Angle cosElevation = Angle.cos(elevationAngle.multiply(radiansPerDeg));
			Angle azimuthRadians = Angle.acos(numerator.divide(Angle.cos(latitude.multiply(radiansPerDeg)).multiply(cosElevation)));
			System.out.println("3.555555555555555");
			azimuth = azimuthRadians.multiply(degreesPerRad);
			System.out.println("======end of Else azimuthAngle[1]====" + azimuth);
		}
		if (azimuth.multiply(hourAngle).lessThan(0L)) {
			azimuth = azimuth.negate();
		}

		//sunset/sunrise time calculation
		Angle cosDeclination2 = Angle.cos(declination.multiply(radiansPerDeg));
		Angle cosLatitude2 = Angle.cos(latitude.multiply(radiansPerDeg));
		Angle sinLatitude2 = Angle.sin(latitude.multiply(radiansPerDeg));
		Angle sinDeclination2 = Angle.sin(declination.multiply(radiansPerDeg));
		// Hour angle of sunrise and sunset, in minutes
		Angle riseHourAngle = Angle.acos(Angle.sin(Angle.sqrt(elevation).multiply(new Angle(231L, -4L)).negate()
				.subtract(new Angle(8333L, -4L)).multiply(radiansPerDeg)).negate().add(sinDeclination2.multiply(sinLatitude2))
				.multiplyBy(-1L).divide(cosLatitude2).divide(cosDeclination2)).multiply(degreesPerRad).multiplyBy(4L);
		Angle lonOffset = lon.subtract(zoneMeridian).multiplyBy(4L);
		cosLatitude2.mantissa = 720L;
		cosLatitude2.exponent = 0L;
		Angle riseBase = cosLatitude2.subtract(riseHourAngle).subtract(lonOffset).subtract(equationOfTime);
		Angle sunriseMinutes = riseBase.subtract(zoneShift);
		Angle setOffset = lon.subtract(zoneMeridian).multiplyBy(4L);
		riseBase.mantissa = 720L;
		riseBase.exponent = 0L;
		Angle sunsetMinutes = riseBase.add(riseHourAngle).subtract(setOffset).subtract(equationOfTime).subtract(zoneShift);
		Angle halfTurn = new Angle();
		sunriseMinutes.divideBy(60L);
		sunriseMinutes.subtract(sunriseMinutes.divideBy(60L).multiplyBy(60L));
		sunsetMinutes.divideBy(60L);
		sunsetMinutes.subtract(sunsetMinutes.divideBy(60L).multiplyBy(60L));
		halfTurn.mantissa = 180L;
		halfTurn.exponent = 0L;
		halfTurn.subtract(azimuth);
	}

	private void setTimes(int degrees, int minutesTableValue, int negativeFlag, int secondsTableValue, int dmsOffsetC, boolean useAltFlag, long skySample, boolean calendarMode) {
		if (this.kind == 17) {
			this.timeBuffer.mantissa = 35L;
			this.timeBuffer.exponent = -1L;
		} else {
			this.timeBuffer.mantissa = skySample;
			this.timeBuffer.exponent = 0L;
		}
		this.sunrise = toRadians(degreesMinutesToDecimal(degrees, minutesTableValue));
		if (negativeFlag == 1) {
			this.sunrise = this.sunrise.negate();
		}
		longitude = toRadians(degreesMinutesToDecimal(secondsTableValue, dmsOffsetC));
		if (!useAltFlag) {
			longitude = longitude.negate();
		}
	}

	/**
	 * Computes the event times of one day for a region.
	 *
	 * @param	kindCode		Geographic region identifier.
	 * @param	regionCode		Sub-region index.
	 * @param	year		Year.
	 * @param	month		Month (1-12).
	 * @param	day		Day of month.
	 * @param	flags1		Zero enables the seasonal one-hour shift.
	 * @param	flags2		Selects the twilight angles.
	 * @param	flags3		Selects the shadow factor.
	 */
	final void computeDay(int kindCode, int regionCode, short year, short month, short day, int flags1, int flags2, int flags3) 
	{
		if (flags2 == 1) {	
			this.zenithAngle = new Angle(195, -1);
			this.twilightAngle = new Angle(175, -1);

		} else if (flags2 == 2) {	
			this.zenithAngle = new Angle(18, 0);		
			this.twilightAngle = new Angle(18, 0);

		} else if (flags2 == 3) {
			this.zenithAngle = new Angle(15, 0);
			this.twilightAngle = new Angle(15, 0);

		} else if (flags2 == 4) {
			this.zenithAngle = new Angle(18, 0);
			this.twilightAngle = new Angle(17, 0);

		} else {
			this.zenithAngle = new Angle(19, 0);
			this.twilightAngle = new Angle(17, 0);
		}
		if (flags3 == 0) {
			this.dayOffset = new Angle(1, 0);
		} else {
			this.dayOffset = new Angle(2, 0);
		}
		if (regionCode == -1 || kindCode == -1) // Invalid
		{
			return;
		}
		int negativeFlag;
		if (kindCode != 72 && kindCode != 73 && kindCode != 70) {
			this.kind = kindCode;
			negativeFlag = 0;
		} else {
			this.kind = kindCode;
			negativeFlag = 1;
		}
		setTimes(degreeTable[kindCode][regionCode], minuteTable[kindCode][regionCode], negativeFlag,
				secondTable[kindCode][regionCode], offsetTable[kindCode][regionCode], flagTable[kindCode][regionCode],
				stepTable[kindCode][regionCode], true);
		noon = computeEquationOfTime().multiply(degreesPerRadian);

		int calendarMode = flags1 == 0 ? 1 : 0;
		computeYearConstants(year);
		computeWeekRange(year, (short) calendarMode);
		monthLengths[1] = 28 + leapOffset;
		short monthIndex = (short)(month - 1);
		dayIndex = (short)(day - 1 + (monthIndex > 1 ? (short) leapOffset : (short) 0) + (short) cumulativeDays[monthIndex]);
		fillTable(year, dayIndex, dayIndex + 1);
		for (short j = 0; j < 6; j++) { // Split event times into hours and minutes
			Angle eventTime = dayTable[dayIndex][j];
			Angle wholeHours = Angle.floor(eventTime);
			Angle scratch = Angle.toInteger(wholeHours);
			short hours = (short) (int) scratch.mantissa;
			Angle fraction = eventTime.subtract(wholeHours);
			scratch.mantissa = 60L;
			scratch.exponent = 0L;
			Angle minuteValue = fraction.multiply(scratch);
			scratch.mantissa = 5L;
			scratch.exponent = -1L;
			short minutes = (short) (int) Angle.toInteger(minuteValue.add(scratch)).mantissa;
			if (minutes >= 60) {                       // Round minutes
				minutes = 0;
				hours++;
			}
			hourParts[j] = hours;
			minuteParts[j] = minutes;
		}
		if (flags2 == 0) {
			minuteParts[5] = (short)(minuteParts[4] + 30);
			if (minuteParts[5] > 59) {
				minuteParts[5] = (short)(minuteParts[5] - 60);
				hourParts[5] = (short)(hourParts[4] + 2);
			} else {
				hourParts[5] = (short)(hourParts[4] + 1);
			}
		}
	}

	private void computeWeekRange(short year, short mode) {
		short centuryRemainder = (short)(year % 400);
		short yearRemainder = (short)(year % 100);
		leapOffset = ((year % 4 != 0) || (yearRemainder == 0 && centuryRemainder != 0)) ? 0 : 1;
		if ((int)mode == 0) {
			startDay = 367;
			endDay = 0;
			return;
		} else if ((int)year == 0) {
			startDay = 92;
			endDay = startDay + 213;
			return;
		}
		short startWeekday = (short)((1 + yearRemainder + yearRemainder / 4 + (centuryRemainder / 100 * 124) - leapOffset) % 7);
		short firstSunday = (short)(91 + leapOffset);
		short secondSunday = (short)(304 + leapOffset);
		short wd91 = (short)((firstSunday + startWeekday) % 7);
		short wd304 = (short)((secondSunday + startWeekday) % 7);
		startDay = firstSunday + 2 - wd91;
		if (startDay < firstSunday) {
			startDay += 7;
		}
		endDay = secondSunday + 2 - wd304;
		if (endDay > secondSunday) {
			endDay -= 7;
		}
		--endDay;
	}

	private void computeYearConstants(short year) {
		Angle coefficient = new Angle(21448L, -3L);
		Angle obliquityRate = new Angle(46815L, -3L);
		Angle obliquityDegrees = new Angle(23L);
		Angle zero = new Angle(0L);
		Angle priorYear = new Angle(year - 1);
		Angle origin = new Angle(0L, 0L);
		Angle quadCenturies = origin.add(priorYear).divideBy(400L);
		Angle centuryYears = priorYear.divideBy(100L);
		Angle leapDays = quadCenturies.subtract(centuryYears);
		centuryYears.mantissa = year - 1;
		centuryYears.exponent = 0L;
		Angle quadYears = centuryYears.divideBy(4L);
		Angle days = leapDays.add(quadYears);
		quadYears.mantissa = 365L;
		quadYears.exponent = 0L;
		Angle yearDays = quadYears.multiplyBy(year);
		Angle totalDays = days.add(yearDays);
		yearDays.mantissa = 7304855L;
		yearDays.exponent = -1L;
		Angle centuries = totalDays.subtract(yearDays).divideBy(36525L);
		// Obliquity of the ecliptic, in radians
		Angle obliquity = toRadians(addDmsOffset(zero, 0, obliquityRate).multiply(centuries)
				.subtract(addDmsOffset(obliquityDegrees, 26, coefficient)).negate());
		coeffA = Angle.cos(obliquity);
		coeffB = Angle.sin(obliquity);
		coefficient.mantissa = 16708617L;
		coefficient.exponent = -9L;
		obliquityRate.mantissa = 42037L;
		obliquityRate.exponent = -9L;
		obliquityDegrees.mantissa = 1236L;
		obliquityDegrees.exponent = -10L;
		Angle eccentricityLinear = obliquityRate.multiply(centuries).negate();
		Angle eccentricityQuadratic = obliquityDegrees.multiply(centuries).multiply(centuries).negate();
		Angle eccentricity = coefficient.add(eccentricityLinear).add(eccentricityQuadratic);
		coefficient.mantissa = 360007698231L;
		coefficient.exponent = -7L;
		Angle longitudeRate = coefficient.divideBy(36525L);
		eclipticTerm = toRadians(longitudeRate);
		eccentricityQuadratic.mantissa = 30368L;
		eccentricityQuadratic.exponent = -8L;
		Angle longitudeQuadratic = eccentricityQuadratic.multiply(centuries).multiply(centuries).negate();
		longitudeRate.mantissa = 360007698231L;
		longitudeRate.exponent = -7L;
		Angle meanLongitude = longitudeRate.multiply(centuries);
		eccentricityLinear.mantissa = 360L;
		eccentricityLinear.exponent = 0L;
		Angle reducedLongitude = reduceDegrees(meanLongitude, eccentricityLinear).add(longitudeQuadratic);
		meanLongitude.mantissa = 280466449L;
		meanLongitude.exponent = -6L;
		Angle longitudeSum = reducedLongitude.add(meanLongitude);
		longitudeQuadratic.mantissa = 360L;
		longitudeQuadratic.exponent = 0L;
		equationTerm = toRadians(reduceDegrees(longitudeSum, longitudeQuadratic));
		Angle anomalyRate = new Angle(17195269L, -7L);
		Angle daysPerCentury = new Angle(36525L, 0L);
		Angle anomalyPerDay = anomalyRate.divide(daysPerCentury);
		meanAnomalyTerm = toRadians(anomalyPerDay);
		anomalyPerDay.mantissa = 282937348L;
		anomalyPerDay.exponent = -6L;
		daysPerCentury.mantissa = 17195269L;
		daysPerCentury.exponent = -7L;
		Angle anomalyLinear = daysPerCentury.multiply(centuries);
		longitudeQuadratic.mantissa = 45962L;
		longitudeQuadratic.exponent = -8L;
		Angle anomalySum = longitudeQuadratic.multiply(centuries).multiply(centuries).add(anomalyPerDay).add(anomalyLinear);
		anomalyPerDay.mantissa = 360L;
		anomalyPerDay.exponent = 0L;
		Angle reducedAnomaly = reduceDegrees(anomalySum, anomalyPerDay);
		centerTerm = toRadians(reducedAnomaly);
		anomalyPerDay.mantissa = 4812866L;
		anomalyPerDay.exponent = -6L;
		Angle siderealRate = combineAngleParts(2400, 3, anomalyPerDay);
		obliquityTerm = siderealRate.divideBy(36525L);
		siderealRate.mantissa = 5054841L;
		siderealRate.exponent = -5L;
		Angle siderealBase = combineAngleParts(6, 41, siderealRate);
		anomalyLinear.mantissa = 4812866L;
		anomalyLinear.exponent = -6L;
		Angle siderealLinear = combineAngleParts(2400, 3, anomalyLinear).multiply(centuries);
		reducedAnomaly.mantissa = 24L;
		reducedAnomaly.exponent = 0L;
		obliquityBase = reduceDegrees(reduceDegrees(siderealLinear, reducedAnomaly).add(siderealBase), reducedAnomaly);
		Angle quarterSquare = eccentricity.multiply(eccentricity).divideBy(4L);
		reducedAnomaly.mantissa = 2L;
		reducedAnomaly.exponent = 0L;
		meanLongSlope = quarterSquare.subtract(reducedAnomaly).multiply(eccentricity).negate();
		Angle quarterSquare2 = eccentricity.multiply(eccentricity).divideBy(4L);
		reducedAnomaly.mantissa = 5L;
		reducedAnomaly.exponent = 0L;
		declinationTerm = quarterSquare2.multiply(reducedAnomaly);
	}

	// Event times per day:
	// 0 - Dawn Prayer
	// 1 - Sunrise time
	// 2 - Zhuhr Prayer
	// 3 - Afternoon/Asr Prayer
	// 4 - Evening Prayer/Sunset
	// 5 - Night Prayer
	private void fillTable(int year, int firstDay, int limitDay) {
		Angle zero = new Angle(0L, 0L);
		// each slot has an instance of its own, so each keeps the value set below
		Angle[] times = {new Angle(zero), new Angle(zero), new Angle(zero), new Angle(zero), new Angle(zero), new Angle(zero)};
		Angle[] zeniths = {new Angle(zero), new Angle(zero), new Angle(zero), new Angle(zero), new Angle(zero), new Angle(zero)};
		Angle right = new Angle();
		times[0].mantissa = 4L;
		times[0].exponent = 0L;
		times[1].mantissa = 6L;
		times[1].exponent = 0L;
		times[3].mantissa = 15L;
		times[3].exponent = 0L;
		times[4].mantissa = 18L;
		times[4].exponent = 0L;
		times[5].mantissa = 20L;
		times[5].exponent = 0L;
		zeniths[0].mantissa = 1L;
		zeniths[0].exponent = 0L;
		zeniths[1].mantissa = 2L;
		zeniths[1].exponent = 0L;
		zeniths[2].mantissa = 3L;
		zeniths[2].exponent = 0L;
		zeniths[3].mantissa = 4L;
		zeniths[3].exponent = 0L;
		zeniths[4].mantissa = 5L;
		zeniths[4].exponent = 0L;
		zeniths[5].mantissa = 5L;
		zeniths[5].exponent = 0L;
		right.mantissa = 90L;
		right.exponent = 0L;
		Angle pointCountAngle = right.add(zenithAngle);
		zeniths[0] = toRadians(pointCountAngle);
		pointCountAngle.mantissa = 9083L;
		pointCountAngle.exponent = -2L;
		zeniths[1] = toRadians(pointCountAngle);
		zeniths[4] = zeniths[1];
		pointCountAngle.mantissa = 90L;
		pointCountAngle.exponent = 0L;
		zeniths[5] = toRadians(pointCountAngle.add(twilightAngle));
		computeHourAngle(firstDay);
		zeniths[3] = Angle.atan(Angle.tan(lastDelta).add(dayOffset));
		// Initial estimates; results of 24 hours or more mean the event does not occur
		Angle riseTime = computeEventTime(firstDay, zeniths[1], times[1], 1);
		if (riseTime.lessThan(24L)) {
			times[1] = riseTime;
		} else {
			times[1].mantissa = 5L;
			times[1].exponent = 0L;
		}
		Angle afternoonTime = computeEventTime(firstDay, zeniths[3], times[3], 0);
		if (afternoonTime.lessThan(24L)) {
			times[3] = afternoonTime;
		} else {
			times[3].mantissa = 15L;
			times[3].exponent = 0L;
		}
		Angle setTime = computeEventTime(firstDay, zeniths[4], times[4], 0);
		if (setTime.lessThan(24L)) {
			times[4] = setTime;
		} else {
			times[4].mantissa = 21L;
			times[4].exponent = 0L;
		}
		if (useAlternate) { // Alternate time assignments
			times[0] = zenithBase;
			times[0] = times[0].divideBy(60L);
			times[0] = times[0].negate();
			times[0] = times[0].add(times[1]);
			times[5] = zenithBase;
			times[5] = times[5].divideBy(60L);
			times[5] = times[5].add(times[4]);
		} else { // Standard procedure
			Angle dawnTime = computeEventTime(firstDay, zeniths[0], times[0], 1);
			if (dawnTime.lessThan(24L)) {
				times[0] = dawnTime;
			} else {
				times[0].mantissa = 1L;
				times[0].exponent = 0L;
			}
			Angle nightTime = computeEventTime(firstDay, zeniths[5], times[5], 0);
			if (nightTime.lessThan(24L)) {
				times[5] = nightTime;
			} else {
				times[5].mantissa = 23L;
				times[5].exponent = 0L;
			}
		}
		for (int day = firstDay; day < limitDay; day++) {
			int day2 = day;
			if (day > 59 && year == 0) {
				day2 = day - 1;
			}
			dayTable[day][2] = computeHourAngle(day2 + 1);
			zeniths[3] = Angle.atan(Angle.tan(lastDelta).add(dayOffset));
			Angle rise = computeEventTime(day2 + 1, zeniths[1], times[1], 1);
			dayTable[day][1] = rise;
			times[1] = rise.lessThan(24L) ? rise : new Angle(5L);
			Angle afternoon = computeEventTime(day2 + 1, zeniths[3], times[3], 0);
			dayTable[day][3] = afternoon;
			times[3] = afternoon.lessThan(24L) ? afternoon : new Angle(15L);
			Angle set = computeEventTime(day2 + 1, zeniths[4], times[4], 0);
			dayTable[day][4] = set;
			times[4] = set.lessThan(24L) ? set : new Angle(21L);
			if (useAlternate) { // Alternate time assignments
				times[0] = zenithBase;
				times[0] = times[0].divideBy(60L);
				times[0] = times[0].negate();
				dayTable[day][0] = times[0] = times[0].add(times[1]);
				times[5] = zenithBase;
				times[5] = times[5].divideBy(60L);
				dayTable[day][5] = times[5] = times[5].add(times[4]);
			} else {
				Angle dawn = computeEventTime(day2 + 1, zeniths[0], times[0], 1);
				dayTable[day][0] = dawn;
				if (dawn.lessThan(24L)) {
					times[0] = dawn;
				} else {
					times[0].mantissa = 1L;
					times[0].exponent = 0L;
				}
				Angle night = computeEventTime(day2 + 1, zeniths[5], times[5], 0);
				dayTable[day][5] = night;
				if (night.lessThan(24L)) {
					times[5] = night;
				} else {
					times[5].mantissa = 23L;
					times[5].exponent = 0L;
				}
			}
		}
		Angle oneHour = new Angle(1L);
		if (endDay == 1) {
			for (int day = startDay - 1; day < endDay; day++) {
				for (int k = 0; k < 6; k++) {
					dayTable[day][k] = dayTable[day][k].add(oneHour);
				}
			}
		}
	}

	private Angle computeHourAngle(int day) {
		Angle dayValue = new Angle();
		Angle offset = new Angle();
		Angle lonHours = this.longitude.multiply(julianEpochOffset);
		offset.mantissa = 12L;
		offset.exponent = 0L;
		Angle julianTime = offset.add(lonHours).divideBy(24L);
		dayValue.mantissa = day;
		dayValue.exponent = 0L;
		Angle z = julianTime.add(dayValue);
		Angle julianYear = eclipticTerm.multiply(z).add(equationTerm);
		Angle julianAnomaly = meanAnomalyTerm.multiply(z).add(centerTerm);
		Angle difference = julianYear.subtract(julianAnomaly);
		Angle correction = Angle.sin(difference.multiplyBy(2L)).multiply(declinationTerm);
		Angle trueLongitude = Angle.sin(difference).multiply(meanLongSlope).add(julianYear).add(correction);
		Angle sinLongitude = Angle.sin(trueLongitude);
		Angle cosLongitude = Angle.cos(trueLongitude);
		Angle phi = Angle.atan2(sinLongitude.multiply(coeffA), cosLongitude).multiply(julianEpochOffset);
		cosLongitude.mantissa = 24L;
		cosLongitude.exponent = 0L;
		if (phi.lessThan(0L)) {
			phi = phi.add(cosLongitude);
		}
		Angle acc = sinLongitude.multiply(coeffB);
		Angle declination = Angle.asin(acc);
		Angle transit = obliquityTerm.multiply(z).negate().add(phi).subtract(obliquityBase);
		Angle noonTime = transit.add(lonHours).add(timeBuffer);
		acc.mantissa = 24L;
		acc.exponent = 0L;
		if (noonTime.lessThan(0L)) {
			noonTime = noonTime.add(acc);
		}
		if (noonTime.greaterThan(acc)) {
			noonTime = noonTime.subtract(acc);
		}
		lastDelta = toPositive(this.sunrise.subtract(declination));
		return noonTime;
	}

	private Angle computeEventTime(int day, Angle decimalDegrees, Angle fraction, int altitude) {
		Angle lonHours = this.longitude.multiply(julianEpochOffset);
		Angle z = lonHours.add(fraction).divideBy(24L).add(new Angle(day));
		Angle julianYear = eclipticTerm.multiply(z).add(equationTerm);
		Angle julianAnomaly = meanAnomalyTerm.multiply(z).add(centerTerm);
		Angle difference = julianYear.subtract(julianAnomaly);
		Angle correction = Angle.sin(difference.multiplyBy(2L)).multiply(declinationTerm);
		Angle trueLongitude = Angle.sin(difference).multiply(meanLongSlope).add(julianYear).add(correction);
		Angle sinLongitude = Angle.sin(trueLongitude);
		Angle cosLongitude = Angle.cos(trueLongitude);
		Angle rightAscension = Angle.atan2(sinLongitude.multiply(coeffA), cosLongitude).multiply(julianEpochOffset);
		Angle fullDay = new Angle(24L);
		if (rightAscension.lessThan(0L)) {
			rightAscension = rightAscension.add(fullDay);
		}
		Angle sinDeclination = coeffB.multiply(sinLongitude);
		Angle horizontalAngle = Angle.cos(decimalDegrees).subtract(Angle.sin(this.sunrise).multiply(sinDeclination));
		Angle cosLatitude = Angle.cos(this.sunrise);
		Angle one = new Angle(1L, 0L);
		Angle cosDeclination = Angle.sqrt(one.subtract(sinDeclination.multiply(sinDeclination)));
		Angle denominator = cosLatitude.multiply(cosDeclination);
		Angle cosHourAngle = horizontalAngle.divide(denominator);
		cosDeclination.mantissa = 1L;
		cosDeclination.exponent = 0L;
		denominator.mantissa = 1L;
		denominator.exponent = 7L;
		if (toPositive(cosHourAngle).greaterThan(cosDeclination)) { // The sun never reaches this zenith
			return denominator;
		}
		Angle hourAngle = Angle.acos(cosHourAngle).multiply(julianEpochOffset);
		if (altitude == 1) { //rise = 1, set = 0
			cosDeclination.mantissa = 24L;
			cosDeclination.exponent = 0L;
			hourAngle = hourAngle.subtract(cosDeclination).negate();
		}
		Angle siderealTime = obliquityTerm.multiply(z);
		Angle eventTime = hourAngle.add(rightAscension).subtract(siderealTime).subtract(obliquityBase);
		Angle localTime = eventTime.add(lonHours).add(timeBuffer);
		siderealTime.mantissa = 24L;
		siderealTime.exponent = 0L;
		if (localTime.lessThan(0L)) {
			localTime = localTime.add(siderealTime);
		}
		if (localTime.greaterThan(siderealTime)) {
			localTime = localTime.subtract(siderealTime);
		}
		return localTime;
	}

	// Direction from the current location towards a fixed target point
	private Angle computeEquationOfTime() {
		Angle targetLatitude = new Angle(3739077L, -7L);
		Angle targetLongitude = new Angle(-69504828L, -8L);
		Angle lonDifference = longitude.subtract(targetLongitude);
		Angle sinDifference = Angle.sin(lonDifference);
		Angle cosLatitude = Angle.cos(sunrise);
		Angle tanTarget = Angle.tan(targetLatitude);
		Angle sinLatitude = Angle.sin(sunrise);
		Angle cosDifference = Angle.cos(lonDifference);
		return Angle.atan2(sinDifference, cosLatitude.multiply(tanTarget).subtract(sinLatitude.multiply(cosDifference)));
	}

	private static Angle toRadians(Angle degrees) {
		return degrees.multiply(radiansPerDegree);
	}

	private static Angle degreesMinutesToDecimal(int degrees, int minutes) {
		Angle decimalDegrees = new Angle(degrees).add(new Angle(minutes).divide(new Angle(60L)));
		return decimalDegrees;
	}

	private static Angle addDmsOffset(Angle base, int offset, Angle quotient) {
		return base.add(new Angle(offset).divide(new Angle(60L))).add(quotient.divideBy(3600L));
	}

	private static Angle combineAngleParts(int degrees, int minutes, Angle seconds) {
		Angle minuteValue = new Angle(minutes);
		Angle degreeValue = new Angle(degrees);
		Angle factor = new Angle(60L);
		Angle total = seconds.divideBy(3600L);
		total = total.add(degreeValue);
		return total.add(minuteValue.divide(factor));
	}

}
