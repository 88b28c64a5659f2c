/**
 * Computes a day's sun-angle times, a bearing and a solar azimuth for a place chosen by a
 * [country][city] index into parallel tables. calculateDay sets the angle pair and shadow factor
 * from its modes and loads latitude, longitude and zone through setLocation. It then runs
 * computeYearConstants and computeSummerTime before fillDailyValues, which calls computeNoonTime
 * and computeAngleTime to fill one row of dailyValues. Those decimal hours are rounded into hours
 * and minutes. Above 47 table degrees, calculateDay reruns itself through calculateAdjustedDay at
 * a pinned 45-degree latitude, guarded by adjustMode and adjusting. computeSunAzimuth works apart
 * from these shared fields and leaves its result in solarAzimuth.
 */
public final class SunTimesCalculator {

  /**
   * Stored as a mantissa with a power-of-ten exponent, like every FixedNumber literal here.
   * calculateDay uses it to turn computeQiblaBearing's radians into degrees.
   */
  private static final FixedNumber RAD_TO_DEG = new FixedNumber (5729577951308230876L, -17L);
  /**
   * The only multiplier inside toRadians, so every degree value reaching the year constants,
   * zenith angles and location passes through it.
   */
  private static final FixedNumber DEG_TO_RAD = new FixedNumber (1745329251994329577L, -20L);
  /**
   * Turns radians into hours; computeNoonTime and computeAngleTime apply it to the stored
   * longitude, right ascension and hour angle.
   */
  private static final FixedNumber RAD_TO_HOURS = new FixedNumber (3819718634205488058L, -18L);

  /**
   * Country row of the last located calculateDay call; setLocation reads it to give row 17 a zone
   * of 3.5 hours.
   */
  int tableIndex = 0;
  /**
   * Output of computeSunAzimuth in degrees, with the sign of the hour angle; it is zeroed in place
   * when the hour angle is exactly zero.
   */
  FixedNumber solarAzimuth = new FixedNumber();

  /**
   * 0 on a normal pass. It is 1 or 2 only while calculateAdjustedDay runs the 45-degree pass: 1
   * merges that pass into the first-pass times, 2 keeps its times as they are.
   * calculateAdjustedDay resets it to 0.
   */
  private byte adjustMode = 0;
  /**
   * True only during the nested high-latitude pass, so that calculateDay does not start another
   * one from inside it.
   */
  private boolean adjusting = false;

  /**
   * Every lookup uses the same [country][city] pair across these tables.
   */
  public static final int[][] latitudeDegreeTable = {
    {28,36,27,35,27,35,35,35,35},
    {26},
    {31,27,24,30,27,30,31,31},
    {31,30,32,32},
    {29,29,29,28},
    {32,32,32,32},
    {20,18,18},
    {34,31,34},
    {23,17},
    {25},
    {21,24,21,24,26,18},
    {37,35,33,34},
    {24,25,25,25},
    {13,14,15},
    {33,36,34,36},
    {33},
    {33},
    {29,35,31},
    {34,31,36},
    {33,24,31},
    {50,50,50},
    {42,42,43},
    {55,55},
    {60,68},
    {43,43,43,49},
    {52,52,48,48},
    {37,37},
    {53,52},
    {45,40,41},
    {52},
    {38,41},
    {55},
    {40},
    {59},
    {40,40},
    {53,51,53,55},
    // Rows 36 to 73 (Albania to Zimbabwe). Southern latitudes are negative here, except in rows 70,
    // 72 and 73, which calculateDay and computeSunAzimuth make southern.
    {41},{43},{47},{63},{49},{35},{69,60,67,68,58,70,78,59},{54,50,52,50,52},{44,42},
    {39,23,30,45,25,36,22,31,41,37,39},{22},{23,25,31,12,23,18,22,28,26,17,13,8},{-1,-8,-6,3,1,-7},
    {31,36,32,34,35,38},{1,3,1,4,5,5},{4},{32,32,31,32},{1},{37,35,37},{6,9},{22,25,22},{13,18},{21,10},
    {-12,-8},{4,9,3},{12},{6},{11},{5,6},{0,-4,-1},{12,14},{9,12,6},{14},{9,2},{29,26},{4,15,19},{15},{20}
  };

  /**
   * Minutes added as a fraction of a degree to the matching latitudeDegreeTable entry. Southern
   * entries carry negative minutes, so the sum keeps one sign: -1 and -10 give -1.1667, and 0 and
   * -6 give -0.1.
   */
  final int[][] latitudeMinuteTable = {
    {0,21,13,41,40,41,41,41,41},
    {13},
    {12,11,5,3,14,35,21,16},
    {58,19,16,30},
    {14,19,0,39},
    {7,4,6,53},
    {53,6,33},
    {3,37,1},
    {36,2},
    {15},
    {26,28,28,40,25,12},
    {16,30,32,0},
    {26,15,15,7},
    {33,48,10},
    {30,19,43,30},
    {49},
    {16},
    {32,41,54},
    {34,30,42},
    {37,54,31},
    {54,28,38},
    {25,42,14},
    {36,32},
    {20,37},
    {26,35,40,1},
    {34,28,8,41},
    {54,9},
    {36,42},
    {24,53,48},
    {19},
    {47,14},
    {35},
    {29},
    {40},
    {8,59},
    {20,9,21,2},
    {20},{52},{30},{59},{37},{54},{4,23,17,30,6,3,13,55},{21,4,25,3,14},{49,39},
    {54,8,16,45,2,3,49,14,48,52,8},{18},{2,27,38,58,15,58,34,37,11,23,5,30},{-10,-39,-12,35,29,-15},
    {36,24,45,41,41,15},{28,9,33,24,25,50},{10},{28,13,47,19},{17},{9,6,34},{56,40},{59,2,45},{45,47},{2,46},
    {-46,-50},{3,18,52},{7},{49},{35},{33,41},{-6,-3,-17},{39,30},{4,0,27},{41},{34,2},{51,12},{51,36,37},
    {25},{9}
  };

  /**
   * Whole degrees of longitude; setLocation receives them through its hours parameter, and
   * westLongitudeTable decides the sign.
   */
  final int[][] longitudeDegreeTable = {
    {3,6,2,0,8,0,0,0,0},
    {50},
    {29,31,32,31,33,32,27,32},
    {35,35,35,38},
    {47,47,47,48},
    {20,13,23,13},
    {17,15,11},
    {4,8,6},
    {58,54},
    {51},
    {39,39,39,46,50,42},
    {9,11,9,9},
    {54,55,55,56},
    {44,42,44},
    {36,37,36,38},
    {35},
    {44},
    {52,51,54},
    {69,65,67},
    {73,67,74},
    {4,4,5,2},
    {27,23,27},
    {12,8},
    {24,27},
    {5,3,7,2},
    {13,9,11,9},
    {23,2},
    {6,8},
    {9,14,12},
    {4},
    {9,8},
    {37},
    {3},
    {17},
    {32,28},
    {2,0,2,1},
    {19},{18},{19},{22},{6},{14},{18,5,14,16,6,24,15,10},{18,19,16,22,21},{20,18},
    {116,113,120,126,102,103,108,121,123,112,117},{114},{72,81,74,77,69,72,88,77,91,78,80,76},
    {136,115,106,98,124,112},{130,136,129,135,139,140},{103,101,110,113,100,118},{73},{35,35,35,35},{103},
    {127,129,126},{79,80},{120,121,121},{100,98},{105,106},{15,13},{9,13,11},{15},{5},{43},{0,1},{34,39,36},
    {8,4},{7,8,3},{17},{44,45},{31,28},{31,32,37},{28},{28}
  };

  /**
   * Minutes of longitude, divided by 60 and added to the degree entry; a 60 yields the next whole
   * degree, so 32 and 60 give 33.0.
   */
  final int[][] longitudeMinuteTable = {
    {0,36,28,38,8,38,38,38,38},
    {34},
    {54,11,53,15,50,16,14,18},
    {58,28,53,12},
    {58,40,0,23},
    {4,10,4,10},
    {4,56,25},
    {58,0,49},
    {17,6},
    {34},
    {49,36,12,42,6,30},
    {52,3,58,0},
    {39,21,16,20},
    {37,56,10},
    {17,10,34,13},
    {29},
    {14},
    {35,25,17},
    {13,51,13},
    {6,9,24},
    {30,27,27},
    {17,24,50},
    {38,33},
    {58,25},
    {13,58,13,33},
    {18,41,42,13},
    {44,2},
    {15,55},
    {17,18,14},
    {46},
    {8,40},
    {16},
    {27},
    {56},
    {60,49},
    {52,12,17,41},
    {49},{25},{3},{34},{8},{31},{32,20,24,41,48,58,39,45},{39,57,56,0,1},{28,6},
    {24,16,9,39,43,50,19,28,26,33,12},{10},{35,51,52,35,40,50,22,13,44,29,17,57},{5,13,49,40,51,45},
    {33,27,52,30,41,20},{45,42,21,59,20,7},{30},{18,16,14,2},{51},{4,2,59},{51,1},{13,34,9},{31,59},{51,42},
    {44,14},{42,24,31},{3},{17},{9},{12,37},{45,40,49},{0,12},{29,31,24},{27},{4,21},{1,3},{36,32,13},{17},
    {35}
  };

  /**
   * A false entry negates longitudeRadians in setLocation.
   */
  final boolean[][] westLongitudeTable = {
    {false,false,false,true,true,true,true,true,true},
    {false},
    {false,false,false,false,false,false,false,false},
    {false,false,false,false},
    {false,false,false,false},
    {false,false,false,false},
    {true,true,true},
    {true,true,true},
    {false,false},
    {false},
    {false,false,false,false,false,false},
    {false,false,false,false},
    {false,false,false,false},
    {false,false,false},
    {false,false,false,false},
    {false},
    {false},
    {false,false,false},
    {false,false,false},
    {false,false,false},
    {false,false,false},
    {false,false,false},
    {false,false},
    {false,false},
    {false,false,false,false},
    {false,false,false,false},
    {false,false},
    {true,true},
    {false,false,false},
    {false},
    {true,true},
    {false},
    {true},
    {false},
    {false,false},
    {true,true,true,true},
    {false},{false},{false},{true},{false},{false},{false,false,false,false,false,false,false,false},
    {false,false,false,false,false},{false,false},
    {false,false,false,false,false,false,false,false,false,false,false},{false},
    {false,false,false,false,false,false,false,false,false,false,false,false},
    {false,false,false,false,false,false},{false,false,false,false,false,false},
    {false,false,false,false,false,false},{false},{false,false,false,false},{false},{false,false,false},
    {false,false},{false,false,false},{false,false},{false,false},{false,false},{false,false,false},{false},
    {true},{false},{true,true},{false,false,false},{true,true},{false,false,false},{true},{false,false},
    {false,false},{false,false,false},{false},{false}
  };

  /**
   * Whole-hour offsets, typed long because setLocation stores them directly as the timeZoneHours
   * mantissa. Half-hour places are handled outside the table: row 17 in setLocation; rows 17, 18,
   * 47 and 55 in computeSunAzimuth; and rows 18, 47 and 55 by a 30-minute shift in calculateDay.
   */
  final long[][] timeZoneTable = {
    {1,1,1,1,1,1,1,1,1},
    {3},
    {2,2,2,2,2,2,2,2},
    {2,2,2,2},
    {3,3,3,3},
    {2,2,2,2},
    {0,0,0},
    {0,0,0},
    {4,4},
    {3},
    {3,3,3,3,3,3},
    {1,1,1,1},
    {4,4,4,4},
    {3,3,3},
    {2,2,2,2},
    {2},
    {3},
    {3,3,3},
    {4,4,4},
    {5,5,5},
    {1,1,1},
    {2,2,2},
    {1,1},
    {2,2},
    {1,1,1,1},
    {1,1,1,1},
    {2,2},
    {0,0},
    {1,1,1},
    {1},
    {0,0},
    {3},
    {1},
    {1},
    {3,3},
    {0,0,0,0},
    {1},{1},{1},{0},{1},{1},{1,1,1,1,1,1,1,1},{1,1,1,1,1},{1,1},{8,8,8,8,8,8,8,8,8,8,8},{8},
    {5,5,5,5,5,5,5,5,5,5,5,5},{9,8,7,7,8,7},{9,9,9,9,9,9},{8,8,8,8,8,8},{5},{2,2,2,2},{8},{9,9,9},{5,5},
    {8,8,8},{7,7},{7,7},{1,1},{1,1,1},{1},{0},{3},{0,0},{3,3,3},{0,0},{1,1,1},{0},{3,3},{2,2},{2,2,2},{2},{2}
  };

  /**
   * Hours of slots 0 to 5 after a located calculateDay; the seventh entry is never written in this
   * class.
   */
  public short hours[] =
  {
    6, 5, 4, 3, 2, 4, 2
  };

  /**
   * Minutes matching hours slot for slot, always 0 to 59 after calculateDay's rollover handling.
   */
  public short minutes[] =
  {
    6, 5, 4, 3, 2, 4, 2
  };

  /**
   * calculateDay sets February to 28 + leapDay before each use.
   */
  private int[] monthDays = {
    31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31
  };

  /**
   * Zero-based day of year on which each month starts in a common year; calculateDay adds leapDay
   * from March on.
   */
  private int[] monthStartDays = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
  /**
   * Decimal clock hours per zero-based day of year; 366 rows fit a leap year. fillDailyValues
   * writes only slots 0 to 5, and only for the rows it is asked for.
   */
  public FixedNumber[][] dailyValues = new FixedNumber [366][8];
  /**
   * Set by setLocation; entries whose west flag is false are stored negated.
   */
  public FixedNumber longitudeRadians = new FixedNumber();
  /**
   * Latitude in radians from setLocation, negative when the southern argument is 1.
   */
  public FixedNumber latitudeRadians = new FixedNumber();
  /**
   * Added to every computed time, so results are local clock hours rather than universal time.
   */
  public FixedNumber timeZoneHours = new FixedNumber();
  /**
   * Degrees from computeQiblaBearing; stays null until a calculateDay call gets past its -1 index
   * check.
   */
  public FixedNumber qiblaBearing;
  /**
   * When true, fillDailyValues places slots 0 and 5 at spacingMinutes from slots 1 and 4 instead
   * of solving for dawnAngle and nightAngle.
   */
  boolean fixedSpacing = false;
  FixedNumber spacingMinutes = new FixedNumber (90L, 0L);
  /**
   * Depression below the horizon, in degrees, for slot 0; calculateDay overwrites it from
   * angleMode on every call.
   */
  FixedNumber dawnAngle = new FixedNumber (195L, -1L);
  /**
   * Same as dawnAngle, but for slot 5.
   */
  FixedNumber nightAngle = new FixedNumber (175L, -1L);
  /**
   * 1 or 2 from asrMode; fillDailyValues adds it to tan(noonZenith) to get the slot-3 zenith
   * angle.
   */
  FixedNumber shadowFactor = new FixedNumber (1L, 0L);
  /**
   * One-based day bounds of the summer range from computeSummerTime; 367 and 0 mark it as
   * disabled.
   */
  int summerTimeStart;
  int summerTimeEnd;
  /**
   * 1 in a Gregorian leap year, else 0. computeSummerTime sets it even when summer time is
   * disabled, and calculateDay reads it only after that call.
   */
  int leapDay;
  /**
   * Side output of computeNoonTime, read right after by fillDailyValues.
   */
  FixedNumber noonZenith = new FixedNumber (0L, 0L);
  /**
   * cos and sin of the obliquity for the requested year, set by computeYearConstants and read by
   * the noon and angle solvers.
   */
  FixedNumber cosObliquity = new FixedNumber();
  FixedNumber sinObliquity = new FixedNumber();
  /**
   * Per-day rates and year-start values, in radians, of the perigee and mean longitude; the
   * solvers evaluate rate × meantime + start.
   */
  FixedNumber perigeeDailyRate = new FixedNumber();
  FixedNumber perigeeAtYearStart = new FixedNumber();
  FixedNumber longitudeDailyRate = new FixedNumber();
  FixedNumber longitudeAtYearStart = new FixedNumber();
  /**
   * Multipliers of sin(anomaly) and sin(2·anomaly) that turn mean longitude into true longitude.
   */
  FixedNumber firstOrderCoefficient = new FixedNumber();
  FixedNumber secondOrderCoefficient = new FixedNumber();
  /**
   * Sidereal-time rate in hours per day and its year-start value in hours, reduced into 0 to 24.
   */
  FixedNumber siderealDailyRate = new FixedNumber();
  FixedNumber siderealAtYearStart = new FixedNumber();

  /**
   * Gives each numeric field an explicit zero; the year constants stay zero until calculateDay
   * reaches computeYearConstants.
   */
  public SunTimesCalculator()
  {
    longitudeRadians = new FixedNumber(0L, 0L);
    latitudeRadians = new FixedNumber(0L, 0L);
    timeZoneHours = new FixedNumber(0L, 0L);
    cosObliquity = new FixedNumber(0L, 0L);
    sinObliquity = new FixedNumber(0L, 0L);
    perigeeDailyRate = new FixedNumber(0L, 0L);
    perigeeAtYearStart = new FixedNumber(0L, 0L);
    longitudeDailyRate = new FixedNumber(0L, 0L);
    longitudeAtYearStart = new FixedNumber(0L, 0L);
    firstOrderCoefficient = new FixedNumber(0L, 0L);
    secondOrderCoefficient = new FixedNumber(0L, 0L);
    siderealDailyRate = new FixedNumber(0L, 0L);
    siderealAtYearStart = new FixedNumber(0L, 0L);
  }

  /**
   * Returns the argument itself when it is positive, otherwise its negation; zero goes through the
   * negate branch.
   */
  private static FixedNumber absoluteValue (FixedNumber radians)
  {
    if (radians.greaterThan (new FixedNumber (0L)))
    {
      return radians;
    }
    else
    {
      return radians.negate();
    }
  }

  /**
   * Computes x - floor(x / y) · y, which keeps the result between 0 and y for positive y:
   * modulo(370, 360) is 370 - 1 · 360 = 10.
   */
  private static FixedNumber modulo (FixedNumber x, FixedNumber y)
  {
    return (FixedNumber.floor (x.divide (y)).negate ().multiply (y).add (x));
  }

  /**
   * The same reduction with the divisor fixed at 360: 725 gives 725 - 2 · 360 = 5.
   */
  private static FixedNumber wrap360 (FixedNumber degrees)
  {
    return (FixedNumber.floor (degrees.dividedBy (360L)).times (360L).negate().add (degrees));
  }

  /**
   * Rebuilds the location in degrees from the tables, independent of setLocation. It then runs a
   * low-precision solar position for the given local clock time and sets solarAzimuth. dst counts
   * hours and shifts the clock by -60 minutes each. Its only lasting effect on the object is
   * solarAzimuth.
   */
  final void computeSunAzimuth(int country, int city, short mYear, short mMonth, short mDay, short mHrs, short mMins, int dst)
  {
    FixedNumber one = new FixedNumber(1L);
    // Pi to eight decimals; this method uses its own degree and radian factors rather than the
    // class constants.
    FixedNumber pi = new FixedNumber (314159265L, -8L);
    FixedNumber radiansPerDegree = new FixedNumber(pi.dividedBy (180L));
    FixedNumber straightAngle = new FixedNumber (180L, 0L);
    FixedNumber degreesPerRadian = straightAngle.divide (pi);
    // Minutes as a fraction of a degree: 41 minutes gives 0.6833.
    FixedNumber minuteFraction = new FixedNumber (latitudeMinuteTable[country][city]).dividedBy (60L);
    FixedNumber unsignedLatitude = new FixedNumber(latitudeDegreeTable[country][city]);
    unsignedLatitude = unsignedLatitude.add(minuteFraction);
    FixedNumber latitude = new FixedNumber(unsignedLatitude);
    // Rows 70, 72 and 73 are southern, as calculateDay makes them.
    if (country == 70 || country == 72 || country == 73)
    {
      latitude = latitude.negate();
    }

    minuteFraction = new FixedNumber (longitudeMinuteTable[country][city]).dividedBy (60L);
    FixedNumber unsignedLongitude = new FixedNumber(longitudeDegreeTable[country][city]);
    unsignedLongitude = unsignedLongitude.add(minuteFraction);
    FixedNumber longitude = new FixedNumber(unsignedLongitude);
    // A longitude west of Greenwich counts as negative here.
    if (westLongitudeTable[country][city])
    {
      longitude = longitude.negate();
    }

    FixedNumber observerHeight = new FixedNumber (0L);
    FixedNumber MMonth = new FixedNumber (mMonth);
    FixedNumber DDay = new FixedNumber (mDay);
    FixedNumber MHrs = new FixedNumber (mHrs);
    FixedNumber MMins = new FixedNumber (mMins);
    FixedNumber zone = new FixedNumber(timeZoneTable[country][city]);
    // These rows are half an hour ahead of their timeZoneTable entry, as in calculateDay.
    if (country == 17 || country == 18 || country == 47 || country == 55)
    {
      zone = zone.add (new FixedNumber (5L, -1L));
    }
    // dst of 1 gives -60 minutes, removed from the clock time.
    FixedNumber zoneShift = new FixedNumber (-60 * dst, 0L);
    FixedNumber zoneDegrees = zone.times (15L);
    FixedNumber clockMinutes = MMins.add (MHrs.times (60L));
    FixedNumber monthFactor = new FixedNumber();
    FixedNumber yearFactor = new FixedNumber();
    // Shifts the clock by 4 minutes per degree between the longitude and the zone meridian:
    // longitude 31.25 in zone 2 (30 degrees) adds 5 minutes.
    FixedNumber localMinutes = zoneDegrees.negate ().add (longitude).times (4L).add (zoneShift).add (clockMinutes);

    // January and February count as months of the previous year
    int calcYear;
    FixedNumber monthShift;
    if (MMonth.greaterThan (new FixedNumber (2L)))
    {
      calcYear = mYear;
      monthShift = new FixedNumber (-3L);
    }
    else
    {
      calcYear = mYear - 1;
      monthShift = new FixedNumber (9L);
    }
    // Gives March 0 and February 11: month 3 + (-3) = 0, and month 2 + 9 = 11. The mantissa is
    // read directly as the month.
    int calcMonth = (int) MMonth.add (monthShift).mantissa;
    // Fraction of a day: 720 minutes gives 0.5.
    FixedNumber dayFraction = localMinutes.dividedBy (60L).dividedBy (24L);
    FixedNumber dayValue = DDay;
    monthFactor.mantissa = 306L;
    monthFactor.exponent = -1L;
    // floor(30.6 · m + 0.5) counts days from 1 March to the start of month m: m = 0 gives 0, and m
    // = 1 gives floor(31.1) = 31.
    FixedNumber monthDaysSum = FixedNumber.floor (monthFactor.times (calcMonth).add (new FixedNumber (5L, -1L)));
    yearFactor.mantissa = 36525L;
    yearFactor.exponent = -2L;
    // Days counted at 365.25 per year from 1976, plus the month and day, less the fixed 8707.5-day
    // offset. Dividing by 36525 gives centuries.
    FixedNumber centuries = FixedNumber.floor (yearFactor.times (calcYear - 1976))
        .add (monthDaysSum.add (dayValue.add (dayFraction)))
        .subtract (new FixedNumber (87075L, -1L))
        .dividedBy (36525L);
    // dayFraction and dayValue become constant holders from here. dayValue is the same object as
    // DDay, so DDay changes too.
    dayFraction.mantissa = 357528L;
    dayFraction.exponent = -3L;
    dayValue.mantissa = 3599905L;
    dayValue.exponent = -2L;
    // Mean anomaly 357.528 + 35999.05 · T degrees, reduced by wrap360.
    FixedNumber meanAnomaly = wrap360 (dayValue.multiply (centuries).add (dayFraction));
    dayFraction.mantissa = 1915L;
    dayFraction.exponent = -3L;
    // Equation of centre, 1.915 sin M + 0.016 sin 2M degrees.
    FixedNumber center = dayFraction.multiply (FixedNumber.sin (meanAnomaly.multiply (radiansPerDegree)))
        .add (FixedNumber.sin (meanAnomaly.multiply (radiansPerDegree).multiply (new FixedNumber (2L))).multiply (new FixedNumber (16L, -3L)));
    // Mean longitude 280.46 + 36000.77 · T degrees plus the centre term, reduced by wrap360.
    FixedNumber sunLongitude = wrap360 (centuries.multiply (new FixedNumber (36000770L, -3L)).add (center)
        .add (new FixedNumber (280460L, -3L)));
    FixedNumber reduction = FixedNumber.sin (sunLongitude.multiply (radiansPerDegree).multiply (new FixedNumber (2L)))
        .multiply (new FixedNumber (2466L, -3L));
    // Apparent longitude: subtracts 2.466 sin 2λ and adds 0.043 sin 4λ.
    FixedNumber apparentLongitude = sunLongitude.add (FixedNumber.sin (sunLongitude.multiply (radiansPerDegree).multiply (new FixedNumber (4L)))
        .multiply (new FixedNumber (43L, -3L)).subtract (reduction));
    FixedNumber obliquityDrift = centuries.multiply (new FixedNumber (11L, -3L)).negate ();
    FixedNumber obliquityBase = new FixedNumber (234393L, -4L);
    // Obliquity 23.4393 - 0.011 · T degrees.
    FixedNumber obliquity = obliquityDrift.add (obliquityBase);
    FixedNumber sinLongitude = FixedNumber.sin (apparentLongitude.multiply (radiansPerDegree));
    // Declination from atan(tan ε · sin λ), turned into degrees.
    FixedNumber declination = FixedNumber.atan (FixedNumber.tan (obliquity.multiply (radiansPerDegree)).multiply (sinLongitude)).multiply (degreesPerRadian);
    // (λ - C - apparent λ) degrees are divided by 15 to give hours and multiplied by 60 to give
    // minutes, so 1 degree gives 4 minutes.
    FixedNumber equationOfTime = sunLongitude.subtract (center).subtract (apparentLongitude).dividedBy (15L).times (60L);
    FixedNumber solarMinutes = clockMinutes.add (longitude.subtract (zoneDegrees).times (4L).add (equationOfTime).add (zoneShift));
    // obliquityBase is no longer needed and is reused as 720, the minutes at solar noon.
    obliquityBase.mantissa = 720L;
    obliquityBase.exponent = 0L;
    // (720 - solar minutes) / 4 degrees, positive before noon: 660 solar minutes gives 15.
    FixedNumber hourAngle = solarMinutes.subtract (obliquityBase).dividedBy (4L).negate ();
    FixedNumber sinDecl = FixedNumber.sin (declination.multiply (radiansPerDegree));
    FixedNumber sinProduct = FixedNumber.sin (latitude.multiply (radiansPerDegree)).multiply (sinDecl);
    FixedNumber cosLat = FixedNumber.cos (latitude.multiply (radiansPerDegree));
    FixedNumber cosDecl = FixedNumber.cos (declination.multiply (radiansPerDegree));
    // Elevation from asin(cos H · cos δ · cos φ + sin φ · sin δ).
    FixedNumber elevation = FixedNumber.asin (FixedNumber.cos (hourAngle.multiply (radiansPerDegree)).multiply (cosDecl.multiply (cosLat))
        .add (sinProduct)).multiply (degreesPerRadian);
    // At exactly zero hour angle the azimuth is set to 0 in place, without evaluating the acos
    // formula.
    if (hourAngle.equalTo (new FixedNumber (0L)))
    {
      solarAzimuth.mantissa = 0L;
      solarAzimuth.exponent = 0L;
    }
    else
    {
      FixedNumber sinElevation = FixedNumber.sin (elevation.multiply (radiansPerDegree));
      FixedNumber numerator = FixedNumber.sin (latitude.multiply (radiansPerDegree)).multiply (sinElevation)
          .subtract (FixedNumber.sin (declination.multiply (radiansPerDegree)));
      FixedNumber cosElevation = FixedNumber.cos (elevation.multiply (radiansPerDegree));
      // acos((sin φ · sin h - sin δ) / (cos φ · cos h)) lies in 0 to 180 degrees before the sign
      // step below.
      solarAzimuth = FixedNumber.acos (numerator.divide (FixedNumber.cos (latitude.multiply (radiansPerDegree)).multiply (cosElevation)))
          .multiply (degreesPerRadian);
    }
    // Gives the azimuth the sign of the hour angle: positive in the morning, negated in the
    // afternoon.
    if (solarAzimuth.multiply (hourAngle).below (0L))
    {
      solarAzimuth = solarAzimuth.negate();
    }
    FixedNumber cosDeclB = FixedNumber.cos (declination.multiply (radiansPerDegree));
    FixedNumber cosLatB = FixedNumber.cos (latitude.multiply (radiansPerDegree));
    FixedNumber sinLatB = FixedNumber.sin (latitude.multiply (radiansPerDegree));
    FixedNumber sinDeclB = FixedNumber.sin (declination.multiply (radiansPerDegree));
    // observerHeight is 0 here, so the square-root term vanishes and the target altitude is -0.8333
    // degrees.
    FixedNumber cosHalfDayAngle = FixedNumber.sin (FixedNumber.sqrt (observerHeight).multiply (new FixedNumber (231L, -4L)).negate ()
        .subtract (new FixedNumber (8333L, -4L)).multiply (radiansPerDegree))
        .negate ().add (sinDeclB.multiply (sinLatB)).times (-1L).divide (cosLatB).divide (cosDeclB);
    // Clamps to the range -1 to 1 so acos stays defined. -1 gives a half day of 180 · 4 = 720
    // minutes, and 1 gives zero.
    if (cosHalfDayAngle.lessThan (one.negate ()))
    {
      cosHalfDayAngle = one.negate ();
    }
    else if (cosHalfDayAngle.greaterThan (one))
    {
      cosHalfDayAngle = one;
    }
    // Half-day arc in degrees, times 4 minutes per degree.
    FixedNumber halfDayMinutes = FixedNumber.acos (cosHalfDayAngle).multiply (degreesPerRadian).times (4L);
    FixedNumber longitudeMinutes = longitude.subtract (zoneDegrees).times (4L);
    // cosLatB has had its last read and is reused as the 720-minute noon constant.
    cosLatB.mantissa = 720L;
    cosLatB.exponent = 0L;
    FixedNumber noonPart = cosLatB.subtract (halfDayMinutes).subtract (longitudeMinutes).subtract (equationOfTime);
    FixedNumber riseMinutes = noonPart.subtract (zoneShift);
    FixedNumber longitudeMinutesSet = longitude.subtract (zoneDegrees).times (4L);
    // Reset to 720 only after riseMinutes has been derived from it.
    noonPart.mantissa = 720L;
    noonPart.exponent = 0L;
    FixedNumber setMinutes = noonPart.add (halfDayMinutes).subtract (longitudeMinutesSet).subtract (equationOfTime).subtract (zoneShift);
    FixedNumber halfCircle = new FixedNumber();
    riseMinutes.dividedBy (60L);
    riseMinutes.subtract (riseMinutes.dividedBy (60L).times (60L));
    setMinutes.dividedBy (60L);
    setMinutes.subtract (setMinutes.dividedBy (60L).times (60L));
    halfCircle.mantissa = 180L;
    halfCircle.exponent = 0L;
    halfCircle.subtract (solarAzimuth);
  }

  /**
   * Loads timeZoneHours, latitudeRadians and longitudeRadians from one set of table entries. It
   * must run before computeQiblaBearing and the solvers, which read these fields.
   */
  private void setLocation (int latitudeDegrees, int latitudeMinutes, int southern, int hours, int minutes, boolean west, long timeZone,
                           boolean parameter)
  {
    // Row 17 uses 3.5 hours instead of the whole-number timeZoneTable entry.
    if (tableIndex == 17)
    {
      timeZoneHours.mantissa = 35L;
      timeZoneHours.exponent = -1L;
    }
    else
    {
      // A whole-hour zone, such as 2 giving 2.0 hours added to every time.
      timeZoneHours.mantissa = timeZone;
      timeZoneHours.exponent = 0L;
    }
    // latitudeRadians is built from the first two arguments and is used as the latitude in
    // radians by computeAngleTime. longitudeRadians is built from the hours and minutes arguments and
    // is converted to hours in computeNoonTime.
    latitudeRadians = toRadians(degreesAndMinutes (latitudeDegrees, latitudeMinutes));

    // Only 1 counts as southern; calculateDay passes 1 for rows 70, 72 and 73 and 0 otherwise.
    if (southern == 1)
    {
      latitudeRadians = latitudeRadians.negate();
    }
    // Degrees plus minutes, turned into radians: 31 and 15 give 31.25 degrees, about 0.5454.
    longitudeRadians = toRadians(degreesAndMinutes (hours, minutes));

    if (west == false)
    {
      longitudeRadians = longitudeRadians.negate();
    }
  }

  /**
   * Computes the six times for one date into hours and minutes, through dailyValues. dst 0 enables
   * the summer range and any other value disables it. skipHighLatitude true prevents the 45-degree
   * second pass. Results overwrite the previous call's.
   */
  final void calculateDay (int country, int city, short mYear, short mMonth, short mDay, int dst, int angleMode, int asrMode,
                           boolean skipHighLatitude)
  {
    // Mode 1 gives 19.5/17.5, 2 gives 18/18, 3 gives 15/15, 4 gives 18/17, and any other value
    // gives 19/17.
    if (angleMode == 1)
    {
      dawnAngle = new FixedNumber (195L, -1L);
      nightAngle = new FixedNumber (175L, -1L);
    }
    else if (angleMode == 2)
    {
      dawnAngle = new FixedNumber (18L, 0L);
      nightAngle = new FixedNumber (18L, 0L);
    }
    else if (angleMode == 3)
    {
      dawnAngle = new FixedNumber (15L, 0L);
      nightAngle = new FixedNumber (15L, 0L);
    }
    else if (angleMode == 4)
    {
      dawnAngle = new FixedNumber (18L, 0L);
      nightAngle = new FixedNumber (17L, 0L);
    }
    else
    {
      dawnAngle = new FixedNumber (19L, 0L);
      nightAngle = new FixedNumber (17L, 0L);
    }

    // asrMode 0 gives 1, and any other value gives 2.
    if (asrMode == 0)
    {
      shadowFactor = new FixedNumber (1L, 0L);
    }
    else
    {
      shadowFactor = new FixedNumber (2L, 0L);
    }

    // A -1 index returns after updating only the angles and shadow factor; hours, minutes and
    // dailyValues keep the previous call's values.
    if (country == -1 || city == -1)
    {
      return;
    }
    else if (country == 72 || country == 73 || country == 70)
    {
      tableIndex = country;
      // During the nested pass the table latitude is replaced by 45 degrees 0 minutes, still
      // southern for these rows.
      if ((adjustMode == 1 || adjustMode == 2))
      {
        setLocation (45, 0, 1, longitudeDegreeTable[country][city], longitudeMinuteTable[country][city],
                    westLongitudeTable[country][city], timeZoneTable[country][city], true);
      }
      else
      {
        setLocation (latitudeDegreeTable[country][city], latitudeMinuteTable[country][city], 1,
                    longitudeDegreeTable[country][city], longitudeMinuteTable[country][city], westLongitudeTable[country][city],
                    timeZoneTable[country][city], true);
      }
    }
    else
    {
      tableIndex = country;
      if (adjustMode == 1 || adjustMode == 2)
      {
        setLocation (45, 0, 0, longitudeDegreeTable[country][city], longitudeMinuteTable[country][city],
                    westLongitudeTable[country][city], timeZoneTable[country][city], true);
      }
      else
      {
        setLocation (latitudeDegreeTable[country][city], latitudeMinuteTable[country][city], 0,
                    longitudeDegreeTable[country][city], longitudeMinuteTable[country][city],
                    westLongitudeTable[country][city], timeZoneTable[country][city], true);
      }
    }

    // Runs after setLocation, because computeQiblaBearing reads latitudeRadians and
    // longitudeRadians.
    qiblaBearing = computeQiblaBearing ().multiply (RAD_TO_DEG);
    // The summer time range is computed only when dst is 0; any other value disables it.
    int summerTimeFlag = dst == 0 ? 1 : 0;
    // The year constants must be set before fillDailyValues, which evaluates the noon and angle
    // solvers.
    computeYearConstants (mYear);
    computeSummerTime (mYear, (short) summerTimeFlag);
    // Uses leapDay, so computeSummerTime must already have run.
    monthDays[1] = 28 + leapDay;
    short monthIndex = (short) (mMonth - 1);
    // Zero-based day of year: 1 March in a leap year is 0 + 1 + 59 = 60.
    short dayIndex = (short) (mDay - 1 + (monthIndex > 1 ? leapDay : 0) + monthStartDays[monthIndex]);

    // Only the dayIndex row of dailyValues is computed.
    fillDailyValues (mYear, dayIndex, dayIndex + 1);

    for (short slot = 0; slot < 6; slot++)
    {
      // Splits decimal hours into hour and rounded minute: 5.9925 gives hour 5, and 59.55 + 0.5
      // truncates to 60, which rolls over to 6:00.
      FixedNumber time = dailyValues[dayIndex][slot];
      FixedNumber wholeHours = FixedNumber.floor (time);
      FixedNumber scratch = FixedNumber.toInteger (wholeHours);
      short hour = (short) scratch.mantissa;
      FixedNumber fraction = time.subtract (wholeHours);
      scratch.mantissa = 60L;
      scratch.exponent = 0L;
      FixedNumber minuteValue = fraction.multiply (scratch);
      scratch.mantissa = 5L;
      scratch.exponent = -1L;
      // round to the nearest minute
      short minute = (short) FixedNumber.toInteger (minuteValue.add (scratch)).mantissa;
      if (minute >= 60)
      {
        minute = 0;
        hour++;
      }
      hours[slot] = hour;
      minutes[slot] = minute;

      // Shifts these rows by 30 minutes and wraps the hour at 24, so 23:45 becomes 0:15.
      if (country == 18 || country == 47 || country == 55)
      {
        minutes[slot] = (short) (minutes[slot] + 30);
        if (minutes[slot] >= 60)
        {
          minutes[slot] = (short) (minutes[slot] - 60);
          hours[slot] = (short) (hours[slot] + 1);
          if (hours[slot] >= 24)
          {
            hours[slot] = (short) (hours[slot] - 24);
          }
        }
      }
    }

    // Mode 0 puts slot 5 ninety minutes after slot 4: 18:45 gives 20:15.
    if (angleMode == 0)
    {
      minutes[5] = (short) (minutes[4] + 30);
      if (minutes[5] > 59)
      {
        minutes[5] = (short) (minutes[5] - 60);
        hours[5] = (short) (hours[4] + 2);
      }
      else
      {
        hours[5] = (short) (hours[4] + 1);
      }
    }

    // high latitudes are recomputed at a fixed latitude and the outer times derived from it
    if (!skipHighLatitude && latitudeDegreeTable[country][city] > 47 && !adjusting)
    {
      adjusting = true;
      // Above 66 degrees, mode 2 keeps the 45-degree times outright. From 48 to 66, mode 1 keeps
      // the first-pass times and rebuilds only slots 0 and 5.
      if (latitudeDegreeTable[country][city] > 66)
      {
        adjustMode = 2;
      }
      else
      {
        adjustMode = 1;
      }
      // adjustMode and adjusting must be
      // set before this call, because the nested calculateDay reads adjustMode to pin the latitude
      // at 45 degrees, and reads adjusting to avoid recursing again.
      calculateAdjustedDay (country, city, mYear, (short) (monthIndex + 1), mDay, dst, angleMode, asrMode);
    }
  }

  /**
   * Reruns calculateDay at the pinned latitude. Recursion is stopped by adjusting, not by the
   * skipHighLatitude argument. In mode 1 it transfers the 45-degree gaps between slots 0 and 1 and
   * between slots 4 and 5 onto the first-pass slots 1 and 4. It clears both flags at the end so
   * the next call starts a normal pass.
   */
  private void calculateAdjustedDay (int country, int city, short mYear, short month, short mDay, int dst,
                                     int angleMode, int asrMode)
  {
    short firstHours[] = new short[6];
    short firstMinutes[] = new short[6];
    int dawnGap, nightGap;
    // Mode 1 keeps the first-pass times, with hours in firstHours and minutes in firstMinutes, so they
    // can be merged with the 45-degree results. Mode 2 keeps the 45-degree results unchanged.
    if (adjustMode == 1)
    {
      for (int i = 0; i < 6; i++)
      {
        firstHours[i] = hours[i];
        firstMinutes[i] = minutes[i];
      }
    }
    // This call overwrites hours and minutes, which is why mode 1 copies them first.
    calculateDay (country, city, mYear, month, mDay, dst, angleMode, asrMode, false);
    if (adjustMode == 1)
    {
      // Example: 45-degree slots 0 and 1 at 4:10 and 5:40 give a 90-minute gap, so a first-pass
      // slot 1 at 3:20 puts slot 0 at 200 - 90 = 110 minutes, which is 1:50.
      dawnGap = hours[1] * 60 + minutes[1] - (hours[0] * 60 + minutes[0]);
      nightGap = hours[5] * 60 + minutes[5] - (hours[4] * 60 + minutes[4]);
      firstHours[0] = (short) ((firstHours[1] * 60 + firstMinutes[1] - dawnGap) / 60);
      firstMinutes[0] = (short) ((firstHours[1] * 60 + firstMinutes[1] - dawnGap) % 60);
      if (firstHours[0] > 24)
      {
        firstHours[0] = (short) (firstHours[0] - 24);
      }
      // Example: a first-pass slot 4 at 22:30 with a 100-minute gap gives 1450 minutes, which is
      // 24:10 and is wrapped to 0:10.
      firstHours[5] = (short) ((firstHours[4] * 60 + firstMinutes[4] + nightGap) / 60);
      firstMinutes[5] = (short) ((firstHours[4] * 60 + firstMinutes[4] + nightGap) % 60);
      if (firstHours[5] >= 24)
      {
        firstHours[5] = (short) (firstHours[5] - 24);
      }
      for (int i = 0; i < 6; i++)
      {
        hours[i] = firstHours[i];
        minutes[i] = firstMinutes[i];
      }
    }
    adjusting = false;
    adjustMode = 0;
  }

  /**
   * Sets obliquity, eccentric-orbit coefficients, mean longitude, perigee and sidereal time at the
   * start of mYear, all from centuries since a fixed day count. Everything is stored in fields
   * that the noon and angle solvers read.
   */
  private void computeYearConstants (short mYear)
  {
    FixedNumber arcSeconds = new FixedNumber (21448L, -3L);
    FixedNumber rateSeconds = new FixedNumber (46815L, -3L);
    FixedNumber obliquityDegrees = new FixedNumber (23L);
    FixedNumber zeroDegrees = new FixedNumber (0L);
    FixedNumber priorYear = new FixedNumber (mYear - 1);
    FixedNumber mValue = new FixedNumber (0L, 0L);

    // Forms (Y-1)/400 - (Y-1)/100 + (Y-1)/4 + 365·Y. For Y = 2001 this is 5 - 20 + 500 + 730365 =
    // 730850; less 730485.5 that is 364.5 days, about 0.00998 centuries.
    FixedNumber quadCenturies = mValue.add (priorYear).dividedBy (400L);
    FixedNumber centuryCount = priorYear.dividedBy (100L);
    FixedNumber leapYears = quadCenturies.subtract (centuryCount);
    centuryCount.mantissa = mYear - 1;
    centuryCount.exponent = 0L;
    FixedNumber quadYears = centuryCount.dividedBy (4L);
    FixedNumber leapTotal = leapYears.add (quadYears);
    quadYears.mantissa = 365L;
    quadYears.exponent = 0L;
    FixedNumber yearDays = quadYears.times (mYear);
    FixedNumber totalDays = leapTotal.add (yearDays);
    yearDays.mantissa = 7304855L;
    yearDays.exponent = -1L;
    FixedNumber centuries = totalDays.subtract (yearDays).dividedBy (36525L);

    // Obliquity of 23°26'21.448" minus 46.815" per century, about 23.43929 - 0.0130 · T degrees,
    // in radians.
    FixedNumber obliquity = toRadians (addMinutesAndSeconds (zeroDegrees, 0, rateSeconds).multiply (centuries)
        .subtract (addMinutesAndSeconds (obliquityDegrees, 26, arcSeconds)).negate ());
    cosObliquity = FixedNumber.cos (obliquity);
    sinObliquity = FixedNumber.sin (obliquity);

    arcSeconds.mantissa = 16708617L;
    arcSeconds.exponent = -9L;
    rateSeconds.mantissa = 42037L;
    rateSeconds.exponent = -9L;
    obliquityDegrees.mantissa = 1236L;
    obliquityDegrees.exponent = -10L;
    FixedNumber rateTerm = rateSeconds.multiply (centuries).negate ();
    FixedNumber squareTerm = obliquityDegrees.multiply (centuries).multiply (centuries).negate ();
    // Eccentricity 0.016708617 - 0.000042037 · T - 0.0000001236 · T².
    FixedNumber eccentricity = arcSeconds.add (rateTerm).add (squareTerm);

    arcSeconds.mantissa = 360007698231L;
    arcSeconds.exponent = -7L;
    // 36000.7698231 degrees per century over 36525 days, about 0.9856 degrees per day.
    FixedNumber dailyRate = arcSeconds.dividedBy (36525L);
    longitudeDailyRate = toRadians (dailyRate);
    squareTerm.mantissa = 30368L;
    squareTerm.exponent = -8L;
    FixedNumber longitudeSquare = squareTerm.multiply (centuries).multiply (centuries).negate ();
    dailyRate.mantissa = 360007698231L;
    dailyRate.exponent = -7L;
    FixedNumber longitudeLinear = dailyRate.multiply (centuries);
    rateTerm.mantissa = 360L;
    rateTerm.exponent = 0L;
    // Reduces the linear term mod 360 first, then adds the T² term and 280.466449, and reduces
    // again before the conversion to radians.
    FixedNumber longitudeSum = modulo (longitudeLinear, rateTerm).add (longitudeSquare);
    longitudeLinear.mantissa = 280466449L;
    longitudeLinear.exponent = -6L;
    FixedNumber longitudeBase = longitudeSum.add (longitudeLinear);
    longitudeSquare.mantissa = 360L;
    longitudeSquare.exponent = 0L;
    longitudeAtYearStart = toRadians (modulo (longitudeBase, longitudeSquare));

    // Perigee advances 1.7195269 degrees per century. Its year-start value is 282.937348 +
    // 1.7195269 · T + 0.00045962 · T², reduced mod 360.
    FixedNumber perigeeRate = new FixedNumber (17195269L, -7L);
    FixedNumber daysPerCentury = new FixedNumber (36525L, 0L);
    FixedNumber perigeeDaily = perigeeRate.divide (daysPerCentury);
    perigeeDailyRate = toRadians (perigeeDaily);
    perigeeDaily.mantissa = 282937348L;
    perigeeDaily.exponent = -6L;
    daysPerCentury.mantissa = 17195269L;
    daysPerCentury.exponent = -7L;
    FixedNumber perigeeLinear = daysPerCentury.multiply (centuries);
    longitudeSquare.mantissa = 45962L;
    longitudeSquare.exponent = -8L;
    FixedNumber perigeeSum = longitudeSquare.multiply (centuries).multiply (centuries).add (perigeeDaily).add (perigeeLinear);
    perigeeDaily.mantissa = 360L;
    perigeeDaily.exponent = 0L;
    FixedNumber perigeeDegrees = modulo (perigeeSum, perigeeDaily);
    perigeeAtYearStart = toRadians (perigeeDegrees);

    perigeeDaily.mantissa = 4812866L;
    perigeeDaily.exponent = -6L;
    // 2400 h 3 m 4.812866 s per century, giving about 0.0657 hours per day after division by
    // 36525.
    FixedNumber siderealRate = hoursMinutesSeconds (2400, 3, perigeeDaily);
    siderealDailyRate = siderealRate.dividedBy (36525L);
    siderealRate.mantissa = 5054841L;
    siderealRate.exponent = -5L;
    FixedNumber siderealBase = hoursMinutesSeconds (6, 41, siderealRate);
    perigeeLinear.mantissa = 4812866L;
    perigeeLinear.exponent = -6L;
    FixedNumber siderealDrift = hoursMinutesSeconds (2400, 3, perigeeLinear).multiply (centuries);
    perigeeDegrees.mantissa = 24L;
    perigeeDegrees.exponent = 0L;
    // Base 6 h 41 m 50.54841 s plus the century drift, reduced into 0 to 24 hours.
    siderealAtYearStart = modulo (modulo (siderealDrift, perigeeDegrees).add (siderealBase), perigeeDegrees);

    FixedNumber quarterSquare = eccentricity.multiply (eccentricity).dividedBy (4L);
    perigeeDegrees.mantissa = 2L;
    perigeeDegrees.exponent = 0L;
    // These are 2e - e^3/4 and 5e^2/4. With e of about 0.0167 they are about 0.0334 and 0.00035
    // radians, the first- and second-order sine terms in computeNoonTime.
    firstOrderCoefficient = quarterSquare.subtract (perigeeDegrees).multiply (eccentricity).negate ();
    FixedNumber quarterSquareAgain = eccentricity.multiply (eccentricity).dividedBy (4L);
    perigeeDegrees.mantissa = 5L;
    perigeeDegrees.exponent = 0L;
    secondOrderCoefficient = quarterSquareAgain.multiply (perigeeDegrees);
  }

  /**
   * Sets zenith angles and seed estimates, primes slots 1, 3 and 4 with one solve at firstDay,
   * then fills slots 0 to 5 for each day from firstDay up to endDay. Slot 2 is transit; the others
   * come from computeAngleTime, each seeded with its previous result. A result of 24 or more means
   * no solution and resets that seed to a fixed hour.
   */
  private void fillDailyValues (int year, int firstDay, int endDay)
  {
    FixedNumber zero = new FixedNumber (0L, 0L);
    // each slot has an instance of its own, so each keeps the seed set below
    FixedNumber[] estimates = {new FixedNumber (zero), new FixedNumber (zero), new FixedNumber (zero), new FixedNumber (zero), new FixedNumber (zero), new FixedNumber (zero)};
    FixedNumber[] zeniths = {new FixedNumber (zero), new FixedNumber (zero), new FixedNumber (zero), new FixedNumber (zero), new FixedNumber (zero), new FixedNumber (zero)};
    FixedNumber degrees = new FixedNumber();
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

    degrees.mantissa = 90L;
    degrees.exponent = 0L;
    degrees = degrees.add (dawnAngle);
    // Zenith angles in radians are stored in these slots. Slot 0 is 90 + dawnAngle (108 degrees
    // for mode 2), slots 1 and 4 share 90.83 degrees, and slot 5 is 90 + nightAngle.
    zeniths[0] = toRadians (degrees);
    degrees.mantissa = 9083L;
    degrees.exponent = -2L;
    zeniths[1] = toRadians (degrees);
    zeniths[4] = zeniths[1];
    degrees.mantissa = 90L;
    degrees.exponent = 0L;
    zeniths[5] = toRadians (degrees.add (nightAngle));
    computeNoonTime (firstDay);
    // computeNoonTime must run first, because it sets noonZenith as a side effect. The angle here
    // is atan(tan(noonZenith) + shadowFactor), and shadowFactor is 1 or 2.
    zeniths[3] = FixedNumber.atan (FixedNumber.tan (noonZenith).add (shadowFactor));
    // Priming pass: a usable result replaces the default guess before the day loop solves again
    // from it.
    FixedNumber time = computeAngleTime (firstDay, zeniths[1], estimates[1], 1);
    // computeAngleTime returns 1e7 when the sun never reaches the angle, so the guess falls back
    // to 5 hours.
    if (time.below (24L))
    {
      estimates[1] = time;
    }
    else
    {
      estimates[1].mantissa = 5L;
      estimates[1].exponent = 0L;
    }
    time = computeAngleTime (firstDay, zeniths[3], estimates[3], 0);
    if (time.below (24L))
    {
      estimates[3] = time;
    }
    else
    {
      estimates[3].mantissa = 15L;
      estimates[3].exponent = 0L;
    }
    time = computeAngleTime (firstDay, zeniths[4], estimates[4], 0);
    if (time.below (24L))
    {
      estimates[4] = time;
    }
    else
    {
      estimates[4].mantissa = 21L;
      estimates[4].exponent = 0L;
    }
    for (int i = firstDay; i < endDay; i++)
    {
      int day = i;
      // When year is 0, days after index 59 are moved back by one; the solvers receive one-based
      // day + 1.
      if (i > 59 && year == 0)
      {
        day = i - 1;
      }
      // Runs before the slot-3 angle so that noonZenith belongs to this day.
      dailyValues[i][2] = computeNoonTime (day + 1);
      zeniths[3] = FixedNumber.atan (FixedNumber.tan (noonZenith).add (shadowFactor));
      time = computeAngleTime (day + 1, zeniths[1], estimates[1], 1);
      dailyValues[i][1] = time;
      if (time.below (24L))
      {
        estimates[1] = time;
      }
      else
      {
        estimates[1] = new FixedNumber(5L);
      }
      time = computeAngleTime (day + 1, zeniths[3], estimates[3], 0);
      dailyValues[i][3] = time;
      if (time.below (24L))
      {
        estimates[3] = time;
      }
      else
      {
        estimates[3] = new FixedNumber(15L);
      }
      time = computeAngleTime (day + 1, zeniths[4], estimates[4], 0);
      dailyValues[i][4] = time;
      if (time.below (24L))
      {
        estimates[4] = time;
      }
      else
      {
        estimates[4] = new FixedNumber(21L);
      }
      // With fixedSpacing, slots 0 and 5 sit spacingMinutes minutes before slot 1 and after slot 4. The
      // default of 90 minutes is 1.5 h, so a rise at 5.2 gives 3.7.
      if (fixedSpacing == true)
      {
        estimates[0] = spacingMinutes;
        estimates[0] = estimates[0].dividedBy (60L);
        estimates[0] = estimates[0].negate ();
        estimates[0] = estimates[0].add (estimates[1]);
        dailyValues[i][0] = estimates[0];
        estimates[5] = spacingMinutes;
        estimates[5] = estimates[5].dividedBy (60L);
        estimates[5] = estimates[5].add (estimates[4]);
        dailyValues[i][5] = estimates[5];
      }
      else
      {
        time = computeAngleTime (day + 1, zeniths[0], estimates[0], 1);
        dailyValues[i][0] = time;
        if (time.below (24L))
        {
          estimates[0] = time;
        }
        else
        {
          estimates[0].mantissa = 1L;
          estimates[0].exponent = 0L;
        }
        time = computeAngleTime (day + 1, zeniths[5], estimates[5], 0);
        dailyValues[i][5] = time;
        if (time.below (24L))
        {
          estimates[5] = time;
        }
        else
        {
          estimates[5].mantissa = 23L;
          estimates[5].exponent = 0L;
        }
      }
    }
    // Adds an hour to all six slots of each row from summerTimeStart - 1 up to summerTimeEnd. This
    // happens only when summerTimeEnd equals 1.
    FixedNumber oneHour = new FixedNumber (1L);
    if (summerTimeEnd == 1)
    {
      for (int i = summerTimeStart - 1; i < summerTimeEnd; i++)
      {
        for (int j = 0; j < 6; j++)
        {
          dailyValues[i][j] = dailyValues[i][j].add (oneHour);
        }
      }
    }
  }

  /**
   * Sets leapDay for mYear. When enabled is nonzero it also sets the summer range: a
   * weekday-adjusted day on or after aprilFirst to one on or before octoberLast, less one.
   */
  private void computeSummerTime (short mYear, short enabled)
  {
    short yearOfCycle = (short) (mYear % 400);
    short yearOfCentury = (short) (mYear % 100);
    // Gregorian rule: 1900 has yearOfCentury 0 and yearOfCycle 300, so it is not leap; 2000 has
    // yearOfCycle 0, so it is leap.
    boolean leapYear = mYear % 4 == 0 && ((yearOfCentury != 0) || yearOfCycle == 0);
    if (leapYear)
    {
      leapDay = 1;
    }
    else
    {
      leapDay = 0;
    }
    // When enabled is 0 the range is disabled: 367 lies past any day index and 0 lies before it.
    if (enabled == 0)
    {
      summerTimeStart = 367;
      summerTimeEnd = 0;
      return;
    }
    else if (mYear == 0)
    {
      // Year 0 gets a fixed range of 92 to 305.
      summerTimeStart = 92;
      summerTimeEnd = summerTimeStart + 213;
    }
    else
    {
      // Per-year offset such that (day number + offset) % 7 gives that day's weekday index.
      short weekdayOffset = (short) ((yearOfCycle / 100 * 124 + 1 + yearOfCentury + yearOfCentury / 4 - leapDay) % 7);
      short aprilFirst = (short) (91 + leapDay);
      short octoberLast = (short) (304 + leapDay);
      short aprilFirstWeekday = (short) ((aprilFirst + weekdayOffset) % 7);
      short octoberLastWeekday = (short) ((octoberLast + weekdayOffset) % 7);
      // Moves to the day with index 2, a week later if that is earlier: index 5 gives 91 + 2 - 5 =
      // 88, then 95.
      summerTimeStart = aprilFirst + 2 - aprilFirstWeekday;
      if (summerTimeStart < aprilFirst)
      {
        summerTimeStart += 7;
      }
      // Moves back a week if later: index 1 gives 305, then 298, and the decrement below makes it
      // 297.
      summerTimeEnd = octoberLast + 2 - octoberLastWeekday;
      if (summerTimeEnd > octoberLast)
      {
        summerTimeEnd -= 7;
      }

      --summerTimeEnd;
    }
  }

  /**
   * Returns the clock hour of transit for a one-based day and sets noonZenith. Mean longitude and
   * perigee are evaluated at day + (12 + longitude hours)/24, and two eccentric terms give the
   * true longitude. Right ascension is found in double arithmetic, and sidereal time is
   * subtracted.
   */
  private FixedNumber computeNoonTime (int day)
  {
    FixedNumber dayNumber = new FixedNumber();
    FixedNumber noonHour = new FixedNumber();
    // 30 degrees with a false west flag is stored as -0.5236 radians, giving -2 hours and a
    // fraction of (12 - 2)/24 = 0.4167.
    FixedNumber longitudeHours = longitudeRadians.multiply (RAD_TO_HOURS);
    noonHour.mantissa = 12L;
    noonHour.exponent = 0L;
    FixedNumber dayFraction = noonHour.add (longitudeHours).dividedBy (24L);
    dayNumber.mantissa = day;
    dayNumber.exponent = 0L;
    FixedNumber meantime = dayFraction.add (dayNumber);

    FixedNumber longitudeValue = longitudeDailyRate.multiply (meantime).add (longitudeAtYearStart);
    FixedNumber perigee = perigeeDailyRate.multiply (meantime).add (perigeeAtYearStart);
    FixedNumber anomaly = longitudeValue.subtract (perigee);
    FixedNumber secondOrder = FixedNumber.sin (anomaly.times (2L)).multiply (secondOrderCoefficient);
    FixedNumber trueLongitude = FixedNumber.sin (anomaly).multiply (firstOrderCoefficient).add (longitudeValue).add (secondOrder);
    FixedNumber sinLongitude = FixedNumber.sin (trueLongitude);
    FixedNumber cosLongitude = FixedNumber.cos (trueLongitude);

    // y = cos ε · sin λ and x = cos λ, read as doubles by parsing each value's decimal text.
    double y = Double.parseDouble (cosObliquity.toString ()) * Double.parseDouble (sinLongitude.toString ());
    double x = Math.cos (Double.parseDouble (trueLongitude.toString ()));
    double scale = Double.parseDouble (RAD_TO_HOURS.toString ());
    double ascension = arcTangent2 (y, x) * scale;
    // turn the decimal text of the double into mantissa and exponent
    String text = String.valueOf (ascension);
    int dot = text.indexOf (".");
    // Multiplies once per digit after the point so the decimal becomes a whole mantissa: 1.25
    // becomes 125 with exponent -2.
    for (int digit = 0; digit < text.length () - dot - 1; digit++)
    {
      ascension *= 10.0;
    }
    long digits = (long) ascension;
    long power = -(text.length () - dot - 1);
    FixedNumber ascensionHours = new FixedNumber (digits, power);
    cosLongitude.mantissa = 24L;
    cosLongitude.exponent = 0L;
    // Moves a negative right ascension into 0 to 24 hours.
    if (ascensionHours.below (0L))
    {
      ascensionHours = ascensionHours.add (cosLongitude);
    }
    FixedNumber sinDecl = sinLongitude.multiply (sinObliquity);
    FixedNumber declination = FixedNumber.asin (sinDecl);
    // Transit is right ascension minus the sidereal drift to meantime and the year-start sidereal
    // value.
    FixedNumber transit = siderealDailyRate.multiply (meantime).negate ().add (ascensionHours).subtract (siderealAtYearStart);
    FixedNumber result = transit.add (longitudeHours).add (timeZoneHours);
    sinDecl.mantissa = 24L;
    sinDecl.exponent = 0L;
    // One wrap each way; a value of exactly 24 is kept.
    if (result.below (0L))
    {
      result = result.add (sinDecl);
    }
    if (result.greaterThan (sinDecl))
    {
      result = result.subtract (sinDecl);
    }
    // Stores the absolute zenith distance at transit, |latitude - declination|, which the next
    // computeAngleTime caller reads through zeniths[3].
    noonZenith = absoluteValue (latitudeRadians.subtract (declination));
    return result;
  }

  /**
   * Returns the clock hour at which the sun's zenith distance equals zenith on a one-based day,
   * evaluated once at the instant given by estimate; callers iterate by passing back earlier
   * results. beforeTransit 1 selects the morning solution.
   */
  private FixedNumber computeAngleTime (int day, FixedNumber zenith, FixedNumber estimate, int beforeTransit)
  {
    FixedNumber longitudeHours = longitudeRadians.multiply (RAD_TO_HOURS);
    // Meantime is day + (longitude hours + estimate)/24.
    FixedNumber meantime = longitudeHours.add (estimate).dividedBy (24L).add (new FixedNumber (day));
    FixedNumber longitudeValue = longitudeDailyRate.multiply (meantime).add (longitudeAtYearStart);
    FixedNumber perigee = perigeeDailyRate.multiply (meantime).add (perigeeAtYearStart);
    FixedNumber anomaly = longitudeValue.subtract (perigee);
    FixedNumber secondOrder = FixedNumber.sin (anomaly.times (2L)).multiply (secondOrderCoefficient);
    FixedNumber trueLongitude = FixedNumber.sin (anomaly).multiply (firstOrderCoefficient).add (longitudeValue).add (secondOrder);
    FixedNumber sinLongitude = FixedNumber.sin (trueLongitude);
    FixedNumber cosLongitude = FixedNumber.cos (trueLongitude);
    FixedNumber ascension = FixedNumber.atan2 (sinLongitude.multiply (cosObliquity), cosLongitude).multiply (RAD_TO_HOURS);
    FixedNumber fullDay = new FixedNumber (24L);
    if (ascension.below (0L))
    {
      ascension = ascension.add (fullDay);
    }
    FixedNumber sinDecl = sinObliquity.multiply (sinLongitude);
    FixedNumber numerator = FixedNumber.cos (zenith).subtract (FixedNumber.sin (latitudeRadians).multiply (sinDecl));
    FixedNumber cosLat = FixedNumber.cos (latitudeRadians);
    FixedNumber one = new FixedNumber (1L, 0L);
    // cos δ from sqrt(1 - sin²δ), which is valid because |δ| stays under 90 degrees.
    FixedNumber cosDecl = FixedNumber.sqrt (one.subtract (sinDecl.multiply (sinDecl)));
    FixedNumber denominator = cosLat.multiply (cosDecl);
    // Example: zenith 90.83, latitude 30 and δ 0 give -0.01449 / 0.866 = -0.0167, so H is 90.96
    // degrees, about 6.06 hours.
    FixedNumber cosHourAngle = numerator.divide (denominator);
    // Both are past their last use and are reused as the constants 1 and 1e7.
    cosDecl.mantissa = 1L;
    cosDecl.exponent = 0L;
    denominator.mantissa = 1L;
    denominator.exponent = 7L;
    // the sun never reaches this angle on that day
    if (absoluteValue (cosHourAngle).greaterThan (cosDecl))
    {
      return denominator;
    }
    FixedNumber hourAngle = FixedNumber.acos (cosHourAngle).multiply (RAD_TO_HOURS);
    if (beforeTransit == 1)
    {
      cosDecl.mantissa = 24L;
      cosDecl.exponent = 0L;
      // Morning branch: 24 - H, so 6.06 becomes 17.94; after adding right ascension and wrapping,
      // this lands before transit.
      hourAngle = hourAngle.subtract (cosDecl).negate ();
    }
    FixedNumber drift = siderealDailyRate.multiply (meantime);
    FixedNumber result = hourAngle.add (ascension).subtract (drift).subtract (siderealAtYearStart);
    result = result.add (longitudeHours).add (timeZoneHours);
    drift.mantissa = 24L;
    drift.exponent = 0L;
    // One wrap each way into the 0 to 24 range.
    if (result.below (0L))
    {
      result = result.add (drift);
    }
    if (result.greaterThan (drift))
    {
      result = result.subtract (drift);
    }
    return result;
  }

  // bearing from the configured position towards a fixed reference point
  private FixedNumber computeQiblaBearing ()
  {
    FixedNumber targetLatitude = new FixedNumber(3739077L, -7L);
    FixedNumber targetLongitude = new FixedNumber(-69504828L, -8L);
    FixedNumber difference = longitudeRadians.subtract (targetLongitude);
    FixedNumber sinDifference = FixedNumber.sin (difference);
    FixedNumber cosOwn = FixedNumber.cos (latitudeRadians);
    FixedNumber tanTarget = FixedNumber.tan (targetLatitude);
    FixedNumber sinOwn = FixedNumber.sin (latitudeRadians);
    FixedNumber cosDifference = FixedNumber.cos (difference);
    return FixedNumber.atan2 (sinDifference, cosOwn.multiply (tanTarget).subtract (sinOwn.multiply (cosDifference)));
  }

  /**
   * Degrees times DEG_TO_RAD.
   */
  private static FixedNumber toRadians (FixedNumber degrees)
  {
    return degrees.multiply (DEG_TO_RAD);
  }

  /**
   * degrees + minutes/60: 45 and 0 give 45.0, and 30 and 3 give 30.05.
   */
  private static FixedNumber degreesAndMinutes (int hours, int minutes)
  {
    return new FixedNumber (hours).add (new FixedNumber (minutes).dividedBy (60L));
  }

  /**
   * value + minutes/60 + seconds/3600: 23, 26 and 21.448 give about 23.43929.
   */
  private static FixedNumber addMinutesAndSeconds (FixedNumber hours, int minutes, FixedNumber seconds)
  {
    FixedNumber mMinutes = new FixedNumber (minutes).dividedBy (60L);
    mMinutes = hours.add(mMinutes);
    mMinutes = mMinutes.add(seconds.dividedBy (3600L));
    return mMinutes;
  }

  /**
   * Same sum with integer hours: 6, 41 and 50.54841 give about 6.6974.
   */
  private static FixedNumber hoursMinutesSeconds (int hours, int minutes, FixedNumber seconds)
  {
    FixedNumber mMinutes = new FixedNumber (minutes);
    FixedNumber hoursValue = new FixedNumber (hours);
    FixedNumber minutesPerHour = new FixedNumber (60L);
    return seconds.dividedBy (3600L).add (hoursValue).add (mMinutes.divide (minutesPerHour));
  }

  /**
   * Quadrant-corrected atan of y/x: adds π when y > 0 and x < 0, and subtracts π when both are
   * negative. Returns NaN when x is 0.
   */
  private double arcTangent2 (double y, double x)
  {
    if (x == 0.0)
    {
      return Double.NaN;
    }
    double angle = arcTangent (y / x);
    if (y > 0.0 && x < 0.0)
    {
      angle += Math.PI;
    }
    if (y < 0.0 && x < 0.0)
    {
      angle -= Math.PI;
    }
    return angle;
  }

  /**
   * Odd-symmetric approximation of atan. It takes |z| and inverts values above 1. It reduces with
   * tan(a - 30°) = (z·√3 - 1)/(z + √3), applies a rational fit, and then undoes each step in
   * reverse order.
   */
  private static double arcTangent (double z)
  {
    int sign = 0;
    int revRes = 0;
    int subtract = 0;

    if (z < 0.0)
    {
      z = -z;
      sign = 1;
    }
    if (z > 1.0)
    {
      z = 1.0 / z;
      revRes = 1;
    }

    // reduce the argument below 15 degrees, each step removes 30 degrees
    while (z > 0.2617993877991494)
    {
      subtract++;
      z = (z * 1.7320508075688772 - 1.0) * (1.0 / (z + 1.7320508075688772));
    }
    // Fit on the reduced range only; the coefficients assume |z| is below the loop's bound.
    double temp = z * z;
    double result = (0.55913709 / (temp + 1.4087812) + 0.60310579 - temp * 0.05160454) * z;
    for (int process = subtract; process > 0; process--)
    {
      // Adds back π/6 for each 30-degree reduction.
      result += 0.5235987755982988;
    }
    if (revRes != 0)
    {
      // For positive z, atan(z) = π/2 - atan(1/z), which undoes the inversion.
      result = 1.5707963267948966 - result;
    }
    if (sign != 0)
    {
      result = -result;
    }
    return result;
  }
}
