public final class SolarCalculator {

	/**
	 * Country index of the last calculateDay call, which sets it before setLocation reads it;
	 * index 17 selects a fixed 3.5-hour zone offset instead of the table value.
	 */
	int tableIndex = 0;
	/**
	 * Result of computeSunAzimuth in degrees; its sign is made to match the hour angle, so it is
	 * positive before local solar noon.
	 */
	Angle solarAzimuth = new Angle();

	/**
	 * Whole latitude degrees indexed [country][city]; rows differ in length, and the five tables
	 * below must keep the same row shape, or a valid index pair here would overrun another table.
	 */
	public static final int[][] latitudeDegreeTable = {
		{28, 36, 27, 35, 23, 35, 35, 35, 35}, {26}, {31, 27, 24, 30, 27, 30, 31, 31}, {31, 30, 32, 32},
		{29, 29, 29, 28}, {32, 32, 32, 32}, {20, 18, 18}, {34, 31, 34}, {23, 17},
		{25}, {21, 24, 21, 24, 26, 18}, {37, 35, 33, 34}, {24, 25, 25, 25}, {13, 14, 15},
		{33, 36, 34, 36}, {33}, {33}, {29, 35, 31}, {34, 31, 36},
		{33, 24, 31}, {50, 50, 50}, {42, 42, 43}, {55, 55}, {60, 68},
		{43, 43, 43, 49}, {52, 52, 48, 48}, {37, 37}, {53, 52}, {45, 40, 41},
		{52}, {38, 41}, {55}, {40}, {59},
		{40, 40}, {53, 51, 53, 55}, 
	};


	/**
	 * Latitude minutes, divided by 60 and added to the matching degree entry.
	 */
	final int[][] latitudeMinuteTable = {
		{0, 21, 13, 41, 15, 41, 41, 41, 41}, {13}, {12, 11, 5, 3, 14, 35, 21, 16}, {58, 19, 16, 30},
		{14, 19, 0, 39}, {7, 4, 53, 6}, {53, 6, 33}, {3, 37, 1}, {36, 2},
		{15}, {26, 28, 28, 40, 25, 12}, {16, 30, 32, 0}, {26, 15, 15, 7}, {33, 48, 10},
		{30, 19, 43, 30}, {49}, {16}, {32, 41, 54}, {34, 30, 42},
		{37, 54, 31}, {54, 28, 38}, {25, 42, 14}, {36, 32}, {20, 37},
		{26, 35, 40, 1}, {34, 28, 8, 41}, {54, 9}, {36, 42}, {24, 53, 48},
		{19}, {47, 14}, {35}, {29}, {40},
		{8,59}, {20, 9, 21, 2}, 
	};

	/**
	 * Whole longitude degrees; the hemisphere comes from westLongitudeTable, not from a sign here.
	 */
	final int[][] longitudeDegreeTable = {
		{3, 6, 2, 0, 6, 0, 0, 0, 0}, {50}, {29, 31, 32, 31, 33, 32, 27, 32}, {35, 35, 35, 38},
		{47, 47, 47, 48}, {20, 13, 13, 20}, {17, 15, 11}, {4, 8, 6}, {58,
			54}, {51}, {39, 39, 39, 46, 50, 42}, {9, 11, 9, 9},
		{54, 55, 55, 56}, {44, 42, 44}, {36, 37, 36, 38}, {35},
		{44}, {52, 54, 54}, {69, 65, 67}, {73, 67, 74}, {4, 4, 5, 2},
		{27, 23, 27}, {12, 8}, {24, 27}, {5, 3, 7, 2}, {13, 9, 11, 9},
		{23, 2}, {6, 8}, {9, 14, 12}, {4}, {9, 8},
		{37}, {3}, {17}, {32, 28}, {2, 0, 2, 1}
	};

	/**
	 * Longitude minutes, divided by 60 and added to the matching degree entry.
	 */
	final int[][] longitudeMinuteTable = {
		{0, 36, 28, 38, 22, 38, 38, 38, 38}, {34}, {54, 11, 53, 15, 50, 16, 14, 18}, {58, 28, 53, 12},
		{58, 40, 0, 23}, {4, 10, 10, 4}, {4, 56, 25}, {58, 0, 49}, {17,
			6}, {34}, {49, 36, 12, 42, 6, 30}, {52, 3, 58, 0},
		{39, 21, 16, 20}, {37, 56, 10}, {17, 10, 34, 13}, {29},
		{14}, {35, 19, 17}, {13, 51, 13}, {6, 9, 24}, {30, 27, 27},
		{17, 24, 50}, {38, 33}, {58, 25}, {13, 58, 13, 33}, {18, 41, 42, 13},
		{44, 2}, {15, 55}, {17, 18, 14}, {46}, {8, 40},
		{16}, {27}, {56}, {60, 49}, {52, 12, 17, 41}
	};


	/**
	 * West flag per location; setLocation negates the longitude when this is false, so internally
	 * east longitudes are negative and west ones positive.
	 */
	final boolean[][] westLongitudeTable = {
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

	/**
	 * Whole-hour zone offset; setLocation uses it as timeZoneHours, and computeSunAzimuth
	 * multiplies it by 15 to get the zone's meridian in degrees.
	 */
	final long[][] timeZoneTable = {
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

	/**
	 * Hours of events 0 to 5, written by calculateDay; these starting values stand until the first
	 * valid call.
	 */
	public short[] hourParts = {6, 5, 4, 3, 2, 4, 2};
	/**
	 * Minutes of events 0 to 5, rounded to the nearest minute by calculateDay.
	 */
	public short[] minuteParts = {6, 5, 4, 3, 2, 4, 2};
	/**
	 * calculateDay rewrites the February entry to 28 + leapOffset on every valid call.
	 */
	final int[] monthLengths = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
	/**
	 * Days before each month in a common year; calculateDay adds leapOffset for months after
	 * February.
	 */
	final int[] cumulativeDays = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

	/** Event times per day of the year.
	 */
	public Angle[][] dayTable = new Angle[366][8];

	/**
	 * Longitude in radians, west positive; computeNoonTime and computeAngleTime turn it into hours
	 * with RAD_TO_HOURS.
	 */
	public Angle longitudeRadians = new Angle();
	/**
	 * Latitude in radians, negated for the southern regions chosen in calculateDay.
	 */
	public Angle latitudeRadians = new Angle();
	/**
	 * Zone offset in hours, added to each computed event time before it is wrapped into one day.
	 */
	public Angle timeZoneHours = new Angle();
	/**
	 * Bearing in degrees set by calculateDay; it stays null until a call passes the index check.
	 */
	public Angle qiblaBearing;

	/**
	 * When true, fillDailyValues sets dawn and night at spacingMinutes before sunrise and after
	 * sunset instead of solving for the twilight angles.
	 */
	boolean useAlternate = false;

	/**
	 * Offset in minutes for the alternate mode; divided by 60 it becomes 1.5 hours.
	 */
	Angle spacingMinutes = new Angle(90, 0);
	/**
	 * Sun depression below the horizon for dawn, in degrees (19.5 here); fillDailyValues adds it
	 * to 90 to get the zenith distance.
	 */
	Angle dawnAngle = new Angle(195, -1);
	/**
	 * Depression for the night event, 17.5 degrees by default; calculateDay replaces both angles
	 * on every call.
	 */
	Angle nightAngle = new Angle(175, -1);
	/**
	 * Added to the tangent of the noon zenith to give the afternoon event's zenith; calculateDay
	 * sets it to 1 or 2.
	 */
	Angle shadowFactor = new Angle(1, 0);

	/**
	 * First day-of-year index of the summer-time range from computeSummerTime; 367 when disabled,
	 * so no day index reaches it.
	 */
	int summerTimeStart;
	/**
	 * End of the summer-time range; 0 when disabled, giving an empty range.
	 */
	int summerTimeEnd;
	/**
	 * 1 in a Gregorian leap year, else 0; used for the February length, day indexes and the range
	 * bounds.
	 */
	int leapOffset;

	/**
	 * Zenith distance at solar noon in radians, |latitude − declination|; overwritten by every
	 * computeNoonTime call.
	 */
	Angle noonZenith = new Angle(0, 0);

	/**
	 * Set for the current year by computeYearConstants and read by computeNoonTime and
	 * computeAngleTime; they hold zero until that has run.
	 */
	Angle cosObliquity = new Angle(); // General variables
	/**
	 * Sine of the year's obliquity, giving the sun's declination as asin(sin λ · sinObliquity).
	 */
	Angle sinObliquity = new Angle();
	/**
	 * Daily change in radians, from a per-century rate divided by 36525 days.
	 */
	Angle perigeeDailyRate = new Angle();
	/**
	 * Value in radians at the year's reference moment, reduced modulo 360 degrees before
	 * conversion.
	 */
	Angle perigeeAtYearStart = new Angle();
	/**
	 * Daily change of the mean longitude in radians.
	 */
	Angle longitudeDailyRate = new Angle();
	/**
	 * Mean longitude in radians at the reference moment; computeNoonTime adds longitudeDailyRate
	 * times the day count.
	 */
	Angle longitudeAtYearStart = new Angle();
	/**
	 * Multiplier of sin(mean longitude − anomaly term), equal to 2e − e³/4 for eccentricity e.
	 */
	Angle firstOrderCoefficient = new Angle();
	/**
	 * Multiplier of the doubled-angle sine term, equal to 5e²/4.
	 */
	Angle secondOrderCoefficient = new Angle();
	/**
	 * Daily sidereal advance in hours.
	 */
	Angle siderealDailyRate = new Angle();
	/**
	 * Sidereal offset in hours at the reference moment, reduced modulo 24.
	 */
	Angle siderealAtYearStart = new Angle();

	/**
	 * 180/π for turning radians into degrees.
	 */
	private static final Angle RAD_TO_DEG = new Angle(5729577951308230876L, -17L);
	/**
	 * π/180 for turning degrees into radians.
	 */
	private static final Angle DEG_TO_RAD = new Angle(1745329251994329577L, -20L);
	/**
	 * 12/π, turning radians into hours at 15 degrees per hour.
	 */
	private static final Angle RAD_TO_HOURS = new Angle(3819718634205488058L, -18L);

	/**
	 * Zero-based day of the year picked by the last calculateDay call, and the only dayTable row
	 * it fills.
	 */
	short dayIndex;

	/**
	 * Gives each location and year-constant field an explicit (0, 0) value; fields not listed,
	 * such as the twilight angles, keep their initializers.
	 */
	public SolarCalculator() {
		longitudeRadians = new Angle(0, 0);
		latitudeRadians = new Angle(0, 0);
		timeZoneHours = new Angle(0, 0);
		cosObliquity = new Angle(0, 0);
		sinObliquity = new Angle(0, 0);
		perigeeDailyRate = new Angle(0, 0);
		perigeeAtYearStart = new Angle(0, 0);
		longitudeDailyRate = new Angle(0, 0);
		longitudeAtYearStart = new Angle(0, 0);
		firstOrderCoefficient = new Angle(0, 0);
		secondOrderCoefficient = new Angle(0, 0);
		siderealDailyRate = new Angle(0, 0);
		siderealAtYearStart = new Angle(0, 0);
	}

	//utility functions
	private static Angle absoluteValue(Angle angle) {
		// Zero is not greater than zero, so it comes back negated.
		return angle.greaterThan(new Angle(0L)) ? angle : angle.negate();
	}

	private static Angle modulo(Angle value, Angle modulus) {
		// value − floor(value / modulus) × modulus, so the result takes the modulus's sign: −30
		// mod 360 gives floor(−0.083) = −1 and −30 + 360 = 330.
		return Angle.floor(value.divide(modulus)).negate().multiply(modulus).add(value);
	}

	private static Angle wrap360(Angle degrees) {
		// Same reduction with a fixed 360: 725 gives floor(2.01) = 2 and 725 − 720 = 5.
		return Angle.floor(degrees.divideBy(360L)).multiplyBy(360L).negate().add(degrees);
	}

	/**
	 * Computes the sun's solarAzimuth for a location and a local date and time.
	 *
	 * @param	country		Geographic region identifier.
	 * @param	city		Sub-region index.
	 * @param	year		Year.
	 * @param	month		Month (1-12).
	 * @param	day		Day of month.
	 * @param	hour		Hour.
	 * @param	minute		Minute.
	 * @param	dst		Time zone offset.
	 */
	final void computeSunAzimuth(int country, int city, short year, short month, short day, short hour, short minute, int dst) {
		// pi to eight decimals, with both degree/radian factors derived from it locally rather
		// than from the static constants.
		Angle pi = new Angle(314159265L, -8L);
		Angle radiansPerDegree = new Angle(pi.divideBy(180L));
		Angle straightAngle = new Angle(180L, 0L);
		Angle degreesPerRadian = straightAngle.divide(pi);
		// Coordinates come straight from the tables with no hemisphere sign, so latitude and
		// longitude are taken as positive here.
		Angle latMinutes = new Angle(latitudeMinuteTable[country][city]).divide(new Angle(60L));
		Angle latDegrees = new Angle(latitudeDegreeTable[country][city]);
		Angle latitude = new Angle(latDegrees.add(latMinutes));
		Angle lonMinutes = new Angle(longitudeMinuteTable[country][city]).divide(new Angle(60L));
		Angle lonDegrees = new Angle(longitudeDegreeTable[country][city]);
		Angle longitude = new Angle(lonDegrees.add(lonMinutes));
		// Zero height makes the sqrt term in the sunrise formula vanish, leaving only the fixed
		// horizon depression.
		Angle observerHeight = new Angle(0L);
		Angle monthValue = new Angle(month);
		Angle dayValue = new Angle(day);
		Angle hourValue = new Angle(hour);
		Angle minuteValue = new Angle(minute);
		// step is the zone in whole hours; zoneShift moves times by −60 minutes per dst unit.
		Angle step = new Angle(timeZoneTable[country][city]);
		Angle zoneShift = new Angle(-60 * dst, 0L);

		//Calculate constants related to sun's position
		Angle zoneMeridian = step.multiplyBy(15L); // standard meridian of the time zone
		// Minutes since local midnight: 14:30 gives 870.
		Angle localMinutes = minuteValue.add(hourValue.multiplyBy(60L));
		Angle monthTerm = new Angle();
		Angle yearTerm = new Angle();
		// Shifts local minutes by 4 minutes per degree between longitude and zone meridian, plus
		// zoneShift; longitude 46.97 in zone 3 (meridian 45) adds about 7.9 minutes.
		Angle solarMinutes = zoneMeridian.negate().add(longitude).multiplyBy(4L).add(zoneShift).add(localMinutes);
		int yearValue;
		Angle monthShift;
		// January and February count as months 10 and 11 of the previous year, so the leap day
		// falls at the end of the counted year and monthDays needs no leap check.
		if (monthValue.greaterThan(new Angle(2L))) {
			yearValue = year;
			monthShift = new Angle(-3L);
		} else {
			yearValue = year - 1;
			monthShift = new Angle(9L);
		}
		// March becomes 0 and February becomes 11.
		int shiftedMonth = (int) monthValue.add(monthShift).mantissa;
		// Fraction of a day: solar minutes ÷ 1440.
		Angle dayFraction = solarMinutes.divideBy(60L).divideBy(24L);
		Angle dayOfMonth = dayValue;
		monthTerm.mantissa = 306L;
		monthTerm.exponent = -1L;
		// floor(30.6·m + 0.5) gives the days before the shifted month: April (m = 1) gives
		// floor(31.1) = 31 and February (m = 11) gives floor(337.1) = 337.
		Angle monthDays = Angle.floor(monthTerm.multiplyBy(shiftedMonth).add(new Angle(5L, -1L)));
		yearTerm.mantissa = 36525L;
		yearTerm.exponent = -2L;
		// Julian centuries relative to the reference epoch
		Angle centuries = Angle.floor(yearTerm.multiplyBy(yearValue - 1976)).add(monthDays.add(dayOfMonth.add(dayFraction)))
				.subtract(new Angle(87075L, -1L)).divideBy(36525L);
		// With centuries computed, dayFraction and dayOfMonth become scratch constants; dayOfMonth
		// shares its object with dayValue, which is not read afterwards.
		dayFraction.mantissa = 357528L;
		dayFraction.exponent = -3L;
		dayOfMonth.mantissa = 3599905L;
		dayOfMonth.exponent = -2L;
		// Mean anomaly in degrees, rate times centuries plus offset, wrapped into 0 to 360.
		Angle meanAnomaly = wrap360(dayOfMonth.multiply(centuries).add(dayFraction));
		dayFraction.mantissa = 1915L;
		dayFraction.exponent = -3L;
		// Two-term correction in degrees: a sin(M) term plus a 0.016 × sin(2M) term.
		Angle center = dayFraction.multiply(Angle.sin(meanAnomaly.multiply(radiansPerDegree)))
				.add(Angle.sin(meanAnomaly.multiply(radiansPerDegree).multiply(new Angle(2L))).multiply(new Angle(16L, -3L)));
		// Rate times centuries plus the correction and a base value, wrapped into 0 to 360
		// degrees.
		Angle meanLongitude = wrap360(centuries.multiply(new Angle(36000770L, -3L)).add(center).add(new Angle(280460L, -3L)));
		// Term in sin(2L) with weight 2.466 that trueLongitude subtracts.
		Angle reduction = Angle.sin(meanLongitude.multiply(radiansPerDegree).multiply(new Angle(2L))).multiply(new Angle(2466L, -3L));
		// Adds 0.043 × sin(4L) and subtracts the 2.466 × sin(2L) term.
		Angle trueLongitude = meanLongitude.add(Angle.sin(meanLongitude.multiply(radiansPerDegree).multiply(new Angle(4L)))
				.multiply(new Angle(43L, -3L)).subtract(reduction));
		// Obliquity in degrees decreases linearly with centuries from the constant term.
		Angle obliquityChange = centuries.multiply(new Angle(11L, -3L)).negate();
		Angle constantTerm = new Angle(234393L, -4L);
		Angle obliquity = obliquityChange.add(constantTerm);
		Angle sinLongitude = Angle.sin(trueLongitude.multiply(radiansPerDegree));
		// Declination in degrees from atan(tan ε · sin of trueLongitude).
		Angle declination = Angle.atan(Angle.tan(obliquity.multiply(radiansPerDegree)).multiply(sinLongitude)).multiply(degreesPerRadian);
		// Difference in degrees turned into minutes: ÷15 gives hours, ×60 gives minutes.
		Angle equationOfTime = meanLongitude.subtract(center).subtract(trueLongitude).divideBy(15L).multiplyBy(60L);
		// Apparent solar time in minutes after the longitude, equation-of-time and zone-shift
		// corrections.
		Angle trueMinutes = localMinutes.add(longitude.subtract(zoneMeridian).multiplyBy(4L).add(equationOfTime).add(zoneShift));
		constantTerm.mantissa = 720L;
		constantTerm.exponent = 0L;
		// Hour angle in degrees, positive before noon: 780 minutes (13:00) gives −(780 − 720)/4 =
		// −15.
		Angle hourAngle = trueMinutes.subtract(constantTerm).divideBy(4L).negate();
		Angle sinDeclination = Angle.sin(declination.multiply(radiansPerDegree));
		Angle sinProduct = Angle.sin(latitude.multiply(radiansPerDegree)).multiply(sinDeclination);
		Angle cosLatitude = Angle.cos(latitude.multiply(radiansPerDegree));
		Angle cosDeclination = Angle.cos(declination.multiply(radiansPerDegree));
		// Elevation from asin(cos H · cos δ · cos φ + sin φ · sin δ), in degrees.
		Angle elevationAngle = Angle.asin(Angle.cos(hourAngle.multiply(radiansPerDegree)).multiply(cosDeclination.multiply(cosLatitude))
				.add(sinProduct)).multiply(degreesPerRadian);
		// At exactly solar noon the azimuth is set to 0 without evaluating the acos expression.
		if (hourAngle.equalTo(new Angle(0L))) {
			solarAzimuth.mantissa = 0L;
			solarAzimuth.exponent = 0L;
		} else {
			Angle sinElevation = Angle.sin(elevationAngle.multiply(radiansPerDegree));
			Angle numerator = Angle.sin(latitude.multiply(radiansPerDegree)).multiply(sinElevation)
					.subtract(Angle.sin(declination.multiply(radiansPerDegree)));
			Angle cosElevation = Angle.cos(elevationAngle.multiply(radiansPerDegree));
			// Azimuth from acos((sin φ · sin h − sin δ)/(cos φ · cos h)), converted to degrees on
			// the next line.
			Angle azimuthRadians = Angle.acos(numerator.divide(Angle.cos(latitude.multiply(radiansPerDegree)).multiply(cosElevation)));
			System.out.println("3.555555555555555");
			solarAzimuth = azimuthRadians.multiply(degreesPerRadian);
			System.out.println("======end of Else azimuthAngle[1]====" + solarAzimuth);
		}
		// Negates the azimuth when its sign differs from the hour angle's, so both share one sign.
		if (solarAzimuth.multiply(hourAngle).lessThan(0L)) {
			solarAzimuth = solarAzimuth.negate();
		}

		//sunset/sunrise time calculation
		Angle cosDeclination2 = Angle.cos(declination.multiply(radiansPerDegree));
		Angle cosLatitude2 = Angle.cos(latitude.multiply(radiansPerDegree));
		Angle sinLatitude2 = Angle.sin(latitude.multiply(radiansPerDegree));
		Angle sinDeclination2 = Angle.sin(declination.multiply(radiansPerDegree));
		// Hour angle of sunrise and sunset, in minutes
		Angle riseHourAngle = Angle.acos(Angle.sin(Angle.sqrt(observerHeight).multiply(new Angle(231L, -4L)).negate()
				.subtract(new Angle(8333L, -4L)).multiply(radiansPerDegree)).negate().add(sinDeclination2.multiply(sinLatitude2))
				.multiplyBy(-1L).divide(cosLatitude2).divide(cosDeclination2)).multiply(degreesPerRadian).multiplyBy(4L);
		// Longitude correction in minutes, 4 per degree from the zone meridian.
		Angle lonOffset = longitude.subtract(zoneMeridian).multiplyBy(4L);
		// cosLatitude2 is reused as the 720-minute noon constant once riseHourAngle is known.
		cosLatitude2.mantissa = 720L;
		cosLatitude2.exponent = 0L;
		// Sunrise = 720 − rise hour angle − longitude correction − equation of time, then the zone
		// shift is removed.
		Angle riseBase = cosLatitude2.subtract(riseHourAngle).subtract(lonOffset).subtract(equationOfTime);
		Angle sunriseMinutes = riseBase.subtract(zoneShift);
		Angle setOffset = longitude.subtract(zoneMeridian).multiplyBy(4L);
		// riseBase is reloaded with 720 so sunset can be built the same way with the hour angle
		// added.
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
		halfTurn.subtract(solarAzimuth);
	}

	/**
	 * Applies tableIndex 17's fixed 3.5-hour offset, so calculateDay must set tableIndex before
	 * calling this; latitude is negated when southern is 1 and longitude unless west is true.
	 */
	private void setLocation(int latitudeDegrees, int latitudeMinutes, int southern, int longitudeDegrees, int longitudeMinutes, boolean west, long timeZone, boolean parameter) {
		if (this.tableIndex == 17) {
			this.timeZoneHours.mantissa = 35L;
			this.timeZoneHours.exponent = -1L;
		} else {
			this.timeZoneHours.mantissa = timeZone;
			this.timeZoneHours.exponent = 0L;
		}
		this.latitudeRadians = toRadians(degreesAndMinutes(latitudeDegrees, latitudeMinutes));
		if (southern == 1) {
			this.latitudeRadians = this.latitudeRadians.negate();
		}
		longitudeRadians = toRadians(degreesAndMinutes(longitudeDegrees, longitudeMinutes));
		if (!west) {
			longitudeRadians = longitudeRadians.negate();
		}
	}

	/**
	 * Computes the event times of one day for a region.
	 *
	 * @param	country		Geographic region identifier.
	 * @param	city		Sub-region index.
	 * @param	year		Year.
	 * @param	month		Month (1-12).
	 * @param	day		Day of month.
	 * @param	dst		Zero enables the seasonal one-hour shift.
	 * @param	angleMode		Selects the twilight angles.
	 * @param	asrMode		Selects the shadow factor.
	 */
	final void calculateDay(int country, int city, short year, short month, short day, int dst, int angleMode, int asrMode) 
	{
		// Mode 1 gives 19.5/17.5 degrees, 2 gives 18/18, 3 gives 15/15, 4 gives 18/17, and any
		// other value, 0 included, gives 19/17.
		if (angleMode == 1) {	
			this.dawnAngle = new Angle(195, -1);
			this.nightAngle = new Angle(175, -1);

		} else if (angleMode == 2) {	
			this.dawnAngle = new Angle(18, 0);		
			this.nightAngle = new Angle(18, 0);

		} else if (angleMode == 3) {
			this.dawnAngle = new Angle(15, 0);
			this.nightAngle = new Angle(15, 0);

		} else if (angleMode == 4) {
			this.dawnAngle = new Angle(18, 0);
			this.nightAngle = new Angle(17, 0);

		} else {
			this.dawnAngle = new Angle(19, 0);
			this.nightAngle = new Angle(17, 0);
		}
		// 0 selects a shadow factor of 1; any other value selects 2.
		if (asrMode == 0) {
			this.shadowFactor = new Angle(1, 0);
		} else {
			this.shadowFactor = new Angle(2, 0);
		}
		// Returns after the angles are set but before any location work, so hourParts, minuteParts
		// and dayTable keep earlier values.
		if (city == -1 || country == -1) // Invalid
		{
			return;
		}
		int southern;
		// Indexes 70, 72 and 73 mark southern latitudes; both branches record the index.
		if (country != 72 && country != 73 && country != 70) {
			this.tableIndex = country;
			southern = 0;
		} else {
			this.tableIndex = country;
			southern = 1;
		}
		setLocation(latitudeDegreeTable[country][city], latitudeMinuteTable[country][city], southern,
				longitudeDegreeTable[country][city], longitudeMinuteTable[country][city], westLongitudeTable[country][city],
				timeZoneTable[country][city], true);
		// The bearing comes back in radians and is stored in degrees.
		qiblaBearing = computeQiblaBearing().multiply(RAD_TO_DEG);

		// A dst of 0 turns summer-time handling on.
		int summerTimeFlag = dst == 0 ? 1 : 0;
		// computeSummerTime sets leapOffset, which the February length and dayIndex below depend
		// on.
		computeYearConstants(year);
		computeSummerTime(year, (short) summerTimeFlag);
		monthLengths[1] = 28 + leapOffset;
		short monthIndex = (short)(month - 1);
		// March 5 in a leap year: monthIndex 2, so 4 + 1 + 59 = 64.
		dayIndex = (short)(day - 1 + (monthIndex > 1 ? (short) leapOffset : (short) 0) + (short) cumulativeDays[monthIndex]);
		// Passing dayIndex and dayIndex + 1 fills exactly one row.
		fillDailyValues(year, dayIndex, dayIndex + 1);
		for (short j = 0; j < 6; j++) { // Split event times into hours and minutes
			Angle eventTime = dayTable[dayIndex][j];
			// The floor gives whole hours; the fraction × 60 + 0.5, cut to an integer, rounds to
			// the nearest minute.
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
			// 5.9958 h gives hours 5 and 59.75 + 0.5 = 60.25 minutes, which becomes 0 minutes at
			// hour 6.
			if (minutes >= 60) {                       // Round minutes
				minutes = 0;
				hours++;
			}
			hourParts[j] = hours;
			minuteParts[j] = minutes;
		}
		// Mode 0 puts the night event 90 minutes after sunset: 18:45 gives 75 > 59, so 20:15.
		if (angleMode == 0) {
			minuteParts[5] = (short)(minuteParts[4] + 30);
			if (minuteParts[5] > 59) {
				minuteParts[5] = (short)(minuteParts[5] - 60);
				hourParts[5] = (short)(hourParts[4] + 2);
			} else {
				hourParts[5] = (short)(hourParts[4] + 1);
			}
		}
	}

	/**
	 * Gregorian rule: leapOffset is 0 when the year is not a multiple of 4, or is a multiple of
	 * 100 but not of 400. A zero flag gives the empty range 367..0; year 0 gives fixed days 92 to
	 * 305.
	 */
	private void computeSummerTime(short year, short enabled) {
		short yearOfCycle = (short)(year % 400);
		short yearOfCentury = (short)(year % 100);
		leapOffset = ((year % 4 != 0) || (yearOfCentury == 0 && yearOfCycle != 0)) ? 0 : 1;
		if ((int)enabled == 0) {
			summerTimeStart = 367;
			summerTimeEnd = 0;
			return;
		} else if ((int)year == 0) {
			summerTimeStart = 92;
			summerTimeEnd = summerTimeStart + 213;
			return;
		}
		// For 2024: yearOfCycle 24, yearOfCentury 24, leapOffset 1, so (1 + 24 + 6 + 0 − 1) % 7 =
		// 2.
		short weekdayOffset = (short)((1 + yearOfCentury + yearOfCentury / 4 + (yearOfCycle / 100 * 124) - leapOffset) % 7);
		short aprilFirst = (short)(91 + leapOffset);
		short octoberLast = (short)(304 + leapOffset);
		short aprilFirstWeekday = (short)((aprilFirst + weekdayOffset) % 7);
		short octoberLastWeekday = (short)((octoberLast + weekdayOffset) % 7);
		// The start becomes the first day at or after aprilFirst whose (day + weekdayOffset) % 7
		// is 2: for 2024, 92 + 2 − 3 = 91 is too early, so 98.
		summerTimeStart = aprilFirst + 2 - aprilFirstWeekday;
		if (summerTimeStart < aprilFirst) {
			summerTimeStart += 7;
		}
		// The end becomes the last such day at or before octoberLast, then one less: for 2024, 305
		// + 2 − 6 = 301, stored as 300.
		summerTimeEnd = octoberLast + 2 - octoberLastWeekday;
		if (summerTimeEnd > octoberLast) {
			summerTimeEnd -= 7;
		}
		--summerTimeEnd;
	}

	/**
	 * Builds a day count from year − 1 divided by 400, 100 and 4 plus 365 × year, offsets it by a
	 * fixed count and divides by 36525 into centuries. Every yearly field is then derived from
	 * that time.
	 */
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
		Angle obliquity = toRadians(addMinutesAndSeconds(zero, 0, obliquityRate).multiply(centuries)
				.subtract(addMinutesAndSeconds(obliquityDegrees, 26, coefficient)).negate());
		cosObliquity = Angle.cos(obliquity);
		sinObliquity = Angle.sin(obliquity);
		// Scratch Angles are reloaded for the eccentricity, a constant minus linear and quadratic
		// terms in centuries.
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
		// Per-century longitude rate divided by 36525 gives the daily rate.
		Angle longitudeRate = coefficient.divideBy(36525L);
		longitudeDailyRate = toRadians(longitudeRate);
		eccentricityQuadratic.mantissa = 30368L;
		eccentricityQuadratic.exponent = -8L;
		Angle longitudeQuadratic = eccentricityQuadratic.multiply(centuries).multiply(centuries).negate();
		longitudeRate.mantissa = 360007698231L;
		longitudeRate.exponent = -7L;
		Angle meanLongitude = longitudeRate.multiply(centuries);
		eccentricityLinear.mantissa = 360L;
		eccentricityLinear.exponent = 0L;
		Angle reducedLongitude = modulo(meanLongitude, eccentricityLinear).add(longitudeQuadratic);
		meanLongitude.mantissa = 280466449L;
		meanLongitude.exponent = -6L;
		Angle longitudeSum = reducedLongitude.add(meanLongitude);
		longitudeQuadratic.mantissa = 360L;
		longitudeQuadratic.exponent = 0L;
		longitudeAtYearStart = toRadians(modulo(longitudeSum, longitudeQuadratic));
		Angle anomalyRate = new Angle(17195269L, -7L);
		Angle daysPerCentury = new Angle(36525L, 0L);
		// Per-century anomaly rate over 36525 days gives the per-day rate.
		Angle anomalyPerDay = anomalyRate.divide(daysPerCentury);
		perigeeDailyRate = toRadians(anomalyPerDay);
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
		Angle reducedAnomaly = modulo(anomalySum, anomalyPerDay);
		perigeeAtYearStart = toRadians(reducedAnomaly);
		anomalyPerDay.mantissa = 4812866L;
		anomalyPerDay.exponent = -6L;
		// Century rate in hours from hours, minutes and seconds, then divided by 36525 for the
		// daily rate.
		Angle siderealRate = hoursMinutesSeconds(2400, 3, anomalyPerDay);
		siderealDailyRate = siderealRate.divideBy(36525L);
		siderealRate.mantissa = 5054841L;
		siderealRate.exponent = -5L;
		Angle siderealBase = hoursMinutesSeconds(6, 41, siderealRate);
		anomalyLinear.mantissa = 4812866L;
		anomalyLinear.exponent = -6L;
		Angle siderealLinear = hoursMinutesSeconds(2400, 3, anomalyLinear).multiply(centuries);
		reducedAnomaly.mantissa = 24L;
		reducedAnomaly.exponent = 0L;
		// Linear part modulo 24 plus the base, then modulo 24 again so the offset stays within one
		// day.
		siderealAtYearStart = modulo(modulo(siderealLinear, reducedAnomaly).add(siderealBase), reducedAnomaly);
		Angle quarterSquare = eccentricity.multiply(eccentricity).divideBy(4L);
		reducedAnomaly.mantissa = 2L;
		reducedAnomaly.exponent = 0L;
		// −(e²/4 − 2) · e = 2e − e³/4.
		firstOrderCoefficient = quarterSquare.subtract(reducedAnomaly).multiply(eccentricity).negate();
		Angle quarterSquare2 = eccentricity.multiply(eccentricity).divideBy(4L);
		reducedAnomaly.mantissa = 5L;
		reducedAnomaly.exponent = 0L;
		// e²/4 × 5 = 5e²/4.
		secondOrderCoefficient = quarterSquare2.multiply(reducedAnomaly);
	}

	// Event times per day:
	// 0 - Dawn Prayer
	// 1 - Sunrise time
	// 2 - Zhuhr Prayer
	// 3 - Afternoon/Asr Prayer
	// 4 - Evening Prayer/Sunset
	// 5 - Night Prayer
	private void fillDailyValues(int year, int firstDay, int limitDay) {
		// Makes a first pass on firstDay to refine the starting hour estimates, then solves each
		// day in [firstDay, limitDay), passing one day's results on as the next day's estimates.
		// The results go into dayTable; with summerTimeEnd equal to 1, rows from summerTimeStart −
		// 1 up to but excluding summerTimeEnd then get one hour added to all six times.
		Angle zero = new Angle(0L, 0L);
		// each slot has an instance of its own, so each keeps the value set below
		Angle[] estimates = {new Angle(zero), new Angle(zero), new Angle(zero), new Angle(zero), new Angle(zero), new Angle(zero)};
		Angle[] zeniths = {new Angle(zero), new Angle(zero), new Angle(zero), new Angle(zero), new Angle(zero), new Angle(zero)};
		Angle right = new Angle();
		// Starting guesses in hours for each event; slot 2 stays zero because noon is computed
		// directly.
		estimates[0].mantissa = 4L;
		estimates[0].exponent = 0L;
		estimates[1].mantissa = 6L;
		estimates[1].exponent = 0L;
		estimates[3].mantissa = 15L;
		estimates[3].exponent = 0L;
		estimates[4].mantissa = 18L;
		estimates[4].exponent = 0L;
		estimates[5].mantissa = 20L;
		estimates[5].exponent = 0L;
		// These values only fill slots; every zenith is replaced below before use.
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
		// Zenith distance is 90 degrees plus the depression angle.
		Angle degrees = right.add(dawnAngle);
		zeniths[0] = toRadians(degrees);
		degrees.mantissa = 9083L;
		degrees.exponent = -2L;
		// Sunrise and sunset share one zenith of 90.83 degrees, and slot 4 holds the same object
		// as slot 1.
		zeniths[1] = toRadians(degrees);
		zeniths[4] = zeniths[1];
		degrees.mantissa = 90L;
		degrees.exponent = 0L;
		zeniths[5] = toRadians(degrees.add(nightAngle));
		// Called only for its side effect on noonZenith, which seeds the afternoon zenith.
		computeNoonTime(firstDay);
		// Afternoon zenith = atan(tan(noonZenith) + shadowFactor); a zero noon zenith with factor
		// 1 gives atan(1), 45 degrees.
		zeniths[3] = Angle.atan(Angle.tan(noonZenith).add(shadowFactor));
		// Initial estimates; results of 24 hours or more mean the event does not occur
		Angle riseTime = computeAngleTime(firstDay, zeniths[1], estimates[1], 1);
		// A result of 24 or more is the no-solution marker, so a fixed hour replaces it as the
		// next estimate.
		if (riseTime.lessThan(24L)) {
			estimates[1] = riseTime;
		} else {
			estimates[1].mantissa = 5L;
			estimates[1].exponent = 0L;
		}
		Angle afternoonTime = computeAngleTime(firstDay, zeniths[3], estimates[3], 0);
		if (afternoonTime.lessThan(24L)) {
			estimates[3] = afternoonTime;
		} else {
			estimates[3].mantissa = 15L;
			estimates[3].exponent = 0L;
		}
		Angle setTime = computeAngleTime(firstDay, zeniths[4], estimates[4], 0);
		if (setTime.lessThan(24L)) {
			estimates[4] = setTime;
		} else {
			estimates[4].mantissa = 21L;
			estimates[4].exponent = 0L;
		}
		// Dawn = sunrise − spacingMinutes/60 and night = sunset + spacingMinutes/60, in hours.
		if (useAlternate) { // Alternate time assignments
			estimates[0] = spacingMinutes;
			estimates[0] = estimates[0].divideBy(60L);
			estimates[0] = estimates[0].negate();
			estimates[0] = estimates[0].add(estimates[1]);
			estimates[5] = spacingMinutes;
			estimates[5] = estimates[5].divideBy(60L);
			estimates[5] = estimates[5].add(estimates[4]);
		} else { // Standard procedure
			Angle dawnTime = computeAngleTime(firstDay, zeniths[0], estimates[0], 1);
			if (dawnTime.lessThan(24L)) {
				estimates[0] = dawnTime;
			} else {
				estimates[0].mantissa = 1L;
				estimates[0].exponent = 0L;
			}
			Angle nightTime = computeAngleTime(firstDay, zeniths[5], estimates[5], 0);
			if (nightTime.lessThan(24L)) {
				estimates[5] = nightTime;
			} else {
				estimates[5].mantissa = 23L;
				estimates[5].exponent = 0L;
			}
		}
		// For year 0, day indexes past 59 use the previous day's number; computeNoonTime and
		// computeAngleTime receive the day count plus one.
		for (int day = firstDay; day < limitDay; day++) {
			int day2 = day;
			if (day > 59 && year == 0) {
				day2 = day - 1;
			}
			// Noon is solved first because it refreshes noonZenith, which the afternoon zenith on
			// the next line needs.
			dayTable[day][2] = computeNoonTime(day2 + 1);
			zeniths[3] = Angle.atan(Angle.tan(noonZenith).add(shadowFactor));
			Angle rise = computeAngleTime(day2 + 1, zeniths[1], estimates[1], 1);
			dayTable[day][1] = rise;
			// The raw result is stored even when it is the no-solution marker; only the estimate
			// falls back to a fixed hour.
			estimates[1] = rise.lessThan(24L) ? rise : new Angle(5L);
			Angle afternoon = computeAngleTime(day2 + 1, zeniths[3], estimates[3], 0);
			dayTable[day][3] = afternoon;
			estimates[3] = afternoon.lessThan(24L) ? afternoon : new Angle(15L);
			Angle set = computeAngleTime(day2 + 1, zeniths[4], estimates[4], 0);
			dayTable[day][4] = set;
			estimates[4] = set.lessThan(24L) ? set : new Angle(21L);
			if (useAlternate) { // Alternate time assignments
				estimates[0] = spacingMinutes;
				estimates[0] = estimates[0].divideBy(60L);
				estimates[0] = estimates[0].negate();
				dayTable[day][0] = estimates[0] = estimates[0].add(estimates[1]);
				estimates[5] = spacingMinutes;
				estimates[5] = estimates[5].divideBy(60L);
				dayTable[day][5] = estimates[5] = estimates[5].add(estimates[4]);
			} else {
				Angle dawn = computeAngleTime(day2 + 1, zeniths[0], estimates[0], 1);
				dayTable[day][0] = dawn;
				if (dawn.lessThan(24L)) {
					estimates[0] = dawn;
				} else {
					estimates[0].mantissa = 1L;
					estimates[0].exponent = 0L;
				}
				Angle night = computeAngleTime(day2 + 1, zeniths[5], estimates[5], 0);
				dayTable[day][5] = night;
				if (night.lessThan(24L)) {
					estimates[5] = night;
				} else {
					estimates[5].mantissa = 23L;
					estimates[5].exponent = 0L;
				}
			}
		}
		// Adds one hour to all six times in the summer-time rows, only when summerTimeEnd is 1.
		Angle oneHour = new Angle(1L);
		if (summerTimeEnd == 1) {
			for (int day = summerTimeStart - 1; day < summerTimeEnd; day++) {
				for (int k = 0; k < 6; k++) {
					dayTable[day][k] = dayTable[day][k].add(oneHour);
				}
			}
		}
	}

	/**
	 * Time is the day number plus (12 + lonHours)/24. The sun's longitude is the mean longitude
	 * plus the two correction terms, giving right ascension and declination. Transit = right
	 * ascension − sidereal terms + lonHours + zone, wrapped into 0 to 24 hours.
	 */
	private Angle computeNoonTime(int day) {
		Angle dayNumber = new Angle();
		Angle noonHour = new Angle();
		// West-positive radians become hours, so 45 degrees east gives −3.
		Angle lonHours = this.longitudeRadians.multiply(RAD_TO_HOURS);
		noonHour.mantissa = 12L;
		noonHour.exponent = 0L;
		Angle julianTime = noonHour.add(lonHours).divideBy(24L);
		dayNumber.mantissa = day;
		dayNumber.exponent = 0L;
		Angle meantime = julianTime.add(dayNumber);
		Angle julianYear = longitudeDailyRate.multiply(meantime).add(longitudeAtYearStart);
		Angle julianAnomaly = perigeeDailyRate.multiply(meantime).add(perigeeAtYearStart);
		Angle difference = julianYear.subtract(julianAnomaly);
		Angle correction = Angle.sin(difference.multiplyBy(2L)).multiply(secondOrderCoefficient);
		Angle trueLongitude = Angle.sin(difference).multiply(firstOrderCoefficient).add(julianYear).add(correction);
		Angle sinLongitude = Angle.sin(trueLongitude);
		Angle cosLongitude = Angle.cos(trueLongitude);
		// Right ascension in hours, moved into 0 to 24 below.
		Angle phi = Angle.atan2(sinLongitude.multiply(cosObliquity), cosLongitude).multiply(RAD_TO_HOURS);
		cosLongitude.mantissa = 24L;
		cosLongitude.exponent = 0L;
		if (phi.lessThan(0L)) {
			phi = phi.add(cosLongitude);
		}
		Angle acc = sinLongitude.multiply(sinObliquity);
		Angle declination = Angle.asin(acc);
		// Hour of transit before the longitude and zone shifts are added.
		Angle transit = siderealDailyRate.multiply(meantime).negate().add(phi).subtract(siderealAtYearStart);
		Angle noonTime = transit.add(lonHours).add(timeZoneHours);
		acc.mantissa = 24L;
		acc.exponent = 0L;
		// One addition or subtraction of 24 hours is enough for one day's wrap.
		if (noonTime.lessThan(0L)) {
			noonTime = noonTime.add(acc);
		}
		if (noonTime.greaterThan(acc)) {
			noonTime = noonTime.subtract(acc);
		}
		// Stored for fillDailyValues, which reads it after every call.
		noonZenith = absoluteValue(this.latitudeRadians.subtract(declination));
		return noonTime;
	}

	/**
	 * Computes the sun's position at the estimated hour, then the hour angle with cos H = (cos z −
	 * sin φ · sin δ)/(cos φ · cos δ). beforeTransit 1 mirrors H to 24 − H for the morning side. It
	 * makes one pass per call, so accuracy depends on the estimate, and it returns 10^7 when |cos
	 * H| > 1.
	 */
	private Angle computeAngleTime(int day, Angle zenith, Angle estimate, int beforeTransit) {
		Angle lonHours = this.longitudeRadians.multiply(RAD_TO_HOURS);
		// Time in days: day number plus (lonHours + estimate)/24.
		Angle meantime = lonHours.add(estimate).divideBy(24L).add(new Angle(day));
		Angle julianYear = longitudeDailyRate.multiply(meantime).add(longitudeAtYearStart);
		Angle julianAnomaly = perigeeDailyRate.multiply(meantime).add(perigeeAtYearStart);
		Angle difference = julianYear.subtract(julianAnomaly);
		Angle correction = Angle.sin(difference.multiplyBy(2L)).multiply(secondOrderCoefficient);
		Angle trueLongitude = Angle.sin(difference).multiply(firstOrderCoefficient).add(julianYear).add(correction);
		Angle sinLongitude = Angle.sin(trueLongitude);
		Angle cosLongitude = Angle.cos(trueLongitude);
		Angle rightAscension = Angle.atan2(sinLongitude.multiply(cosObliquity), cosLongitude).multiply(RAD_TO_HOURS);
		Angle fullDay = new Angle(24L);
		if (rightAscension.lessThan(0L)) {
			rightAscension = rightAscension.add(fullDay);
		}
		Angle sinDeclination = sinObliquity.multiply(sinLongitude);
		Angle horizontalAngle = Angle.cos(zenith).subtract(Angle.sin(this.latitudeRadians).multiply(sinDeclination));
		Angle cosLatitude = Angle.cos(this.latitudeRadians);
		Angle one = new Angle(1L, 0L);
		// cos δ from sqrt(1 − sin²δ); declination stays within ±90 degrees, so the positive root
		// is correct.
		Angle cosDeclination = Angle.sqrt(one.subtract(sinDeclination.multiply(sinDeclination)));
		Angle denominator = cosLatitude.multiply(cosDeclination);
		Angle cosHourAngle = horizontalAngle.divide(denominator);
		// Scratch reuse: cosDeclination holds 1 for the range test, and denominator holds 10^7,
		// the no-solution value callers compare against 24.
		cosDeclination.mantissa = 1L;
		cosDeclination.exponent = 0L;
		denominator.mantissa = 1L;
		denominator.exponent = 7L;
		if (absoluteValue(cosHourAngle).greaterThan(cosDeclination)) { // The sun never reaches this zenith
			return denominator;
		}
		Angle hourAngle = Angle.acos(cosHourAngle).multiply(RAD_TO_HOURS);
		// A 6-hour angle becomes 18 hours, putting the event before transit after wrapping.
		if (beforeTransit == 1) { //rise = 1, set = 0
			cosDeclination.mantissa = 24L;
			cosDeclination.exponent = 0L;
			hourAngle = hourAngle.subtract(cosDeclination).negate();
		}
		Angle siderealTime = siderealDailyRate.multiply(meantime);
		// Hour angle + right ascension − sidereal terms gives the event hour, before longitude and
		// zone.
		Angle eventTime = hourAngle.add(rightAscension).subtract(siderealTime).subtract(siderealAtYearStart);
		Angle localTime = eventTime.add(lonHours).add(timeZoneHours);
		siderealTime.mantissa = 24L;
		siderealTime.exponent = 0L;
		// Wrap into one day, as in computeNoonTime.
		if (localTime.lessThan(0L)) {
			localTime = localTime.add(siderealTime);
		}
		if (localTime.greaterThan(siderealTime)) {
			localTime = localTime.subtract(siderealTime);
		}
		return localTime;
	}

	// Direction from the current location towards a fixed target point
	private Angle computeQiblaBearing() {
		// Fixed target latitude and longitude, already in radians.
		Angle targetLatitude = new Angle(3739077L, -7L);
		Angle targetLongitude = new Angle(-69504828L, -8L);
		Angle lonDifference = longitudeRadians.subtract(targetLongitude);
		Angle sinDifference = Angle.sin(lonDifference);
		Angle cosLatitude = Angle.cos(latitudeRadians);
		Angle tanTarget = Angle.tan(targetLatitude);
		Angle sinLatitude = Angle.sin(latitudeRadians);
		Angle cosDifference = Angle.cos(lonDifference);
		// Great-circle bearing atan2(sin Δλ, cos φ · tan φt − sin φ · cos Δλ), with longitudes
		// west positive, returned in radians.
		return Angle.atan2(sinDifference, cosLatitude.multiply(tanTarget).subtract(sinLatitude.multiply(cosDifference)));
	}

	private static Angle toRadians(Angle degrees) {
		// Multiplies by π/180.
		return degrees.multiply(DEG_TO_RAD);
	}

	private static Angle degreesAndMinutes(int degrees, int minutes) {
		// 21 degrees 25 minutes gives 21 + 25/60 ≈ 21.4167.
		Angle decimalDegrees = new Angle(degrees).add(new Angle(minutes).divide(new Angle(60L)));
		return decimalDegrees;
	}

	private static Angle addMinutesAndSeconds(Angle degrees, int minutes, Angle seconds) {
		// Degrees + minutes/60 + seconds/3600: (23, 26, 21.448) gives about 23.4393.
		return degrees.add(new Angle(minutes).divide(new Angle(60L))).add(seconds.divideBy(3600L));
	}

	private static Angle hoursMinutesSeconds(int hours, int minutes, Angle seconds) {
		// Hours + minutes/60 + seconds/3600, so (6, 41, s) gives 6.6833 plus s/3600.
		Angle minuteValue = new Angle(minutes);
		Angle hoursValue = new Angle(hours);
		Angle minutesPerHour = new Angle(60L);
		Angle total = seconds.divideBy(3600L);
		total = total.add(hoursValue);
		return total.add(minuteValue.divide(minutesPerHour));
	}

}
