public final class SunTimesCalculator {

  /**
   * Values are mantissa times ten to the exponent. This one is 180/pi, which converts radians to
   * degrees.
   */
  private static final FixedNumber EARTH_SCALE = new FixedNumber (5729577951308230876L, -17L);
  private static final FixedNumber DEG_TO_RAD = new FixedNumber (1745329251994329577L, -20L);
  /**
   * 12/pi, which converts radians to hours, so a full turn is 24.
   */
  private static final FixedNumber SOLAR_DAY_TERM = new FixedNumber (3819718634205488058L, -18L);

  int tableIndex = 0;
  FixedNumber timeCorrection = new FixedNumber();

  private byte adjustMode = 0;
  private boolean adjusting = false;

  /**
   * Every lookup uses the same [timeOffset][correctedTime] pair across these tables.
   */
  public static final int[][] hoursTable = {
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
    // 72 and 73, which calculateDay and computeTimes make southern.
    {41},{43},{47},{63},{49},{35},{69,60,67,68,58,70,78,59},{54,50,52,50,52},{44,42},
    {39,23,30,45,25,36,22,31,41,37,39},{22},{23,25,31,12,23,18,22,28,26,17,13,8},{-1,-8,-6,3,1,-7},
    {31,36,32,34,35,38},{1,3,1,4,5,5},{4},{32,32,31,32},{1},{37,35,37},{6,9},{22,25,22},{13,18},{21,10},
    {-12,-8},{4,9,3},{12},{6},{11},{5,6},{0,-4,-1},{12,14},{9,12,6},{14},{9,2},{29,26},{4,15,19},{15},{20}
  };

  final int[][] minutesTable = {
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

  final int[][] endHoursTable = {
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

  final int[][] endMinutesTable = {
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
   * A false entry negates latitudeValue in setOffsets.
   */
  final boolean[][] dstFlags = {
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

  final long[][] scaleTable = {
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
   * These hold the output of calculateDay: the hour and minute of slots 0..5.
   */
  public short hours[] =
  {
    6, 5, 4, 3, 2, 4, 2
  };

  public short minutes[] =
  {
    6, 5, 4, 3, 2, 4, 2
  };

  private int[] monthDays = {
    31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31
  };

  private int[] monthStartDays = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
  /**
   * Indexed by zero-based day of the year, with slots 0..5 in use.
   */
  public FixedNumber[][] dailyValues = new FixedNumber [366][8];
  public FixedNumber latitudeValue = new FixedNumber();
  public FixedNumber eccentricityTerm = new FixedNumber();
  public FixedNumber offsetTerm = new FixedNumber();
  public FixedNumber declinationTerm;
  boolean fixedSpacing = false;
  FixedNumber stepValue = new FixedNumber (90L, 0L);
  FixedNumber riseOffset = new FixedNumber (195L, -1L);
  FixedNumber twilightOffset = new FixedNumber (175L, -1L);
  FixedNumber refractionTerm = new FixedNumber (1L, 0L);
  int firstSpecialDay;
  int lastSpecialDay;
  int leapDay;
  FixedNumber anomalyTerm = new FixedNumber (0L, 0L);
  FixedNumber sinDeclination = new FixedNumber();
  FixedNumber cosDeclination = new FixedNumber();
  FixedNumber meanLongitude = new FixedNumber();
  FixedNumber perigeeTerm = new FixedNumber();
  FixedNumber equationCoefficient = new FixedNumber();
  FixedNumber eccentricityCoefficient = new FixedNumber();
  FixedNumber hourAngleCoefficient = new FixedNumber();
  FixedNumber obliquityCoefficient = new FixedNumber();
  FixedNumber sunMeanAnomaly = new FixedNumber();
  FixedNumber radiusTerm = new FixedNumber();

  public SunTimesCalculator()
  {
    char[] compass = {
      'E', 'W', 'N', 'S'
    };
    latitudeValue = new FixedNumber(0L, 0L);
    eccentricityTerm = new FixedNumber(0L, 0L);
    offsetTerm = new FixedNumber(0L, 0L);
    sinDeclination = new FixedNumber(0L, 0L);
    cosDeclination = new FixedNumber(0L, 0L);
    meanLongitude = new FixedNumber(0L, 0L);
    perigeeTerm = new FixedNumber(0L, 0L);
    equationCoefficient = new FixedNumber(0L, 0L);
    eccentricityCoefficient = new FixedNumber(0L, 0L);
    hourAngleCoefficient = new FixedNumber(0L, 0L);
    obliquityCoefficient = new FixedNumber(0L, 0L);
    sunMeanAnomaly = new FixedNumber(0L, 0L);
    radiusTerm = new FixedNumber(0L, 0L);
  }

  /**
   * Returns the absolute value. Zero and negatives come back negated.
   */
  private static FixedNumber wrapToPositive (FixedNumber radians)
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

  private static FixedNumber modulo (FixedNumber x, FixedNumber y)
  {
    // x - floor(x / y) * y, in [0, y) for positive y. For example, -30 mod 360 gives 330.
    return (FixedNumber.floor (x.divide (y)).negate ().multiply (y).add (x));
  }

  private static FixedNumber wrap360 (FixedNumber degrees)
  {
    // For example, 370 gives 10 and -10 gives 350.
    return (FixedNumber.floor (degrees.dividedBy (360L)).times (360L).negate().add (degrees));
  }

  final void computeTimes(int timeOffset, int correctedTime, short mYear, short mMonth, short mDay, short mHrs, short mMins, int dst)
  {
    FixedNumber int1 = new FixedNumber(1L);
    FixedNumber pi = new FixedNumber (314159265L, -8L);
    FixedNumber pade = new FixedNumber(pi.dividedBy (180L));
    FixedNumber circle_180 = new FixedNumber (180L, 0L);
    FixedNumber piline2 = circle_180.divide (pi);
    FixedNumber minutesTableVal = new FixedNumber (minutesTable[timeOffset][correctedTime]).dividedBy (60L);
    FixedNumber start = new FixedNumber(hoursTable[timeOffset][correctedTime]);
    start = start.add(minutesTableVal);
    FixedNumber save_start = new FixedNumber(start);
    // Rows 70, 72 and 73 are southern, as calculateDay makes them.
    if (timeOffset == 70 || timeOffset == 72 || timeOffset == 73)
    {
      save_start = save_start.negate();
    }

    minutesTableVal = new FixedNumber (endMinutesTable[timeOffset][correctedTime]).dividedBy (60L);
    FixedNumber end = new FixedNumber(endHoursTable[timeOffset][correctedTime]);
    end = end.add(minutesTableVal);
    FixedNumber save_end = new FixedNumber(end);
    // dstFlags marks a longitude west of Greenwich, which counts as negative here.
    if (dstFlags[timeOffset][correctedTime])
    {
      save_end = save_end.negate();
    }

    FixedNumber lastTime = new FixedNumber (0L);
    FixedNumber MMonth = new FixedNumber (mMonth);
    FixedNumber DDay = new FixedNumber (mDay);
    FixedNumber MHrs = new FixedNumber (mHrs);
    FixedNumber MMins = new FixedNumber (mMins);
    FixedNumber MScale = new FixedNumber(scaleTable[timeOffset][correctedTime]);
    // These rows are half an hour ahead of their scaleTable entry, as in calculateDay.
    if (timeOffset == 17 || timeOffset == 18 || timeOffset == 47 || timeOffset == 55)
    {
      MScale = MScale.add (new FixedNumber (5L, -1L));
    }
    FixedNumber zoneShift = new FixedNumber (-60 * dst, 0L);
    FixedNumber zoneDegrees = MScale.times (15L);
    FixedNumber clockMinutes = MMins.add (MHrs.times (60L));
    FixedNumber monthFactor = new FixedNumber();
    FixedNumber yearFactor = new FixedNumber();
    // Four minutes per degree. zoneDegrees is 15 per scale unit, so scale 2 gives 30 degrees.
    FixedNumber localMinutes = zoneDegrees.negate ().add (save_end).times (4L).add (zoneShift).add (clockMinutes);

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
    int calcMonth = (int) MMonth.add (monthShift).mantissa;
    FixedNumber dayFraction = localMinutes.dividedBy (60L).dividedBy (24L);
    FixedNumber dayValue = DDay;
    monthFactor.mantissa = 306L;
    monthFactor.exponent = -1L;
    // March counts as month 0, so floor(30.6*m + 0.5) is the number of days from March 1. For
    // example, April (m = 1) gives 31 and January (m = 10) gives 306.
    FixedNumber monthDaysSum = FixedNumber.floor (monthFactor.times (calcMonth).add (new FixedNumber (5L, -1L)));
    yearFactor.mantissa = 36525L;
    yearFactor.exponent = -2L;
    FixedNumber centuries = FixedNumber.floor (yearFactor.times (calcYear - 1976))
        .add (monthDaysSum.add (dayValue.add (dayFraction)))
        .subtract (new FixedNumber (87075L, -1L))
        .dividedBy (36525L);
    dayFraction.mantissa = 357528L;
    dayFraction.exponent = -3L;
    dayValue.mantissa = 3599905L;
    dayValue.exponent = -2L;
    FixedNumber meanAnomaly = wrap360 (dayValue.multiply (centuries).add (dayFraction));
    dayFraction.mantissa = 1915L;
    dayFraction.exponent = -3L;
    FixedNumber center = dayFraction.multiply (FixedNumber.sin (meanAnomaly.multiply (pade)))
        .add (FixedNumber.sin (meanAnomaly.multiply (pade).multiply (new FixedNumber (2L))).multiply (new FixedNumber (16L, -3L)));
    FixedNumber sunLongitude = wrap360 (centuries.multiply (new FixedNumber (36000770L, -3L)).add (center)
        .add (new FixedNumber (280460L, -3L)));
    FixedNumber reduction = FixedNumber.sin (sunLongitude.multiply (pade).multiply (new FixedNumber (2L)))
        .multiply (new FixedNumber (2466L, -3L));
    FixedNumber apparentLongitude = sunLongitude.add (FixedNumber.sin (sunLongitude.multiply (pade).multiply (new FixedNumber (4L)))
        .multiply (new FixedNumber (43L, -3L)).subtract (reduction));
    FixedNumber obliquityDrift = centuries.multiply (new FixedNumber (11L, -3L)).negate ();
    FixedNumber obliquityBase = new FixedNumber (234393L, -4L);
    FixedNumber obliquity = obliquityDrift.add (obliquityBase);
    FixedNumber sinLongitude = FixedNumber.sin (apparentLongitude.multiply (pade));
    FixedNumber declination = FixedNumber.atan (FixedNumber.tan (obliquity.multiply (pade)).multiply (sinLongitude)).multiply (piline2);
    FixedNumber equationOfTime = sunLongitude.subtract (center).subtract (apparentLongitude).dividedBy (15L).times (60L);
    FixedNumber solarMinutes = clockMinutes.add (save_end.subtract (zoneDegrees).times (4L).add (equationOfTime).add (zoneShift));
    obliquityBase.mantissa = 720L;
    obliquityBase.exponent = 0L;
    FixedNumber hourAngle = solarMinutes.subtract (obliquityBase).dividedBy (4L).negate ();
    FixedNumber sinDecl = FixedNumber.sin (declination.multiply (pade));
    FixedNumber sinProduct = FixedNumber.sin (save_start.multiply (pade)).multiply (sinDecl);
    FixedNumber cosLat = FixedNumber.cos (save_start.multiply (pade));
    FixedNumber cosDecl = FixedNumber.cos (declination.multiply (pade));
    FixedNumber elevation = FixedNumber.asin (FixedNumber.cos (hourAngle.multiply (pade)).multiply (cosDecl.multiply (cosLat))
        .add (sinProduct)).multiply (piline2);
    if (hourAngle.equalTo (new FixedNumber (0L)))
    {
      timeCorrection.mantissa = 0L;
      timeCorrection.exponent = 0L;
    }
    else
    {
      FixedNumber sinElevation = FixedNumber.sin (elevation.multiply (pade));
      FixedNumber numerator = FixedNumber.sin (save_start.multiply (pade)).multiply (sinElevation)
          .subtract (FixedNumber.sin (declination.multiply (pade)));
      FixedNumber cosElevation = FixedNumber.cos (elevation.multiply (pade));
      timeCorrection = FixedNumber.acos (numerator.divide (FixedNumber.cos (save_start.multiply (pade)).multiply (cosElevation)))
          .multiply (piline2);
    }
    // This gives the correction the same sign as the hour angle.
    if (timeCorrection.multiply (hourAngle).below (0L))
    {
      timeCorrection = timeCorrection.negate();
    }
    FixedNumber cosDeclB = FixedNumber.cos (declination.multiply (pade));
    FixedNumber cosLatB = FixedNumber.cos (save_start.multiply (pade));
    FixedNumber sinLatB = FixedNumber.sin (save_start.multiply (pade));
    FixedNumber sinDeclB = FixedNumber.sin (declination.multiply (pade));
    // lastTime is 0 here, so the square-root term vanishes and the target altitude is -0.8333
    // degrees.
    FixedNumber allowedDistance = FixedNumber.sin (FixedNumber.sqrt (lastTime).multiply (new FixedNumber (231L, -4L)).negate ()
        .subtract (new FixedNumber (8333L, -4L)).multiply (pade))
        .negate ().add (sinDeclB.multiply (sinLatB)).times (-1L).divide (cosLatB).divide (cosDeclB);
    // The value is clamped to [-1, 1] so acos stays defined. A clamped value yields a half-day of
    // 720 or 0 minutes instead of failing.
    if (allowedDistance.lessThan (int1.negate ()))
    {
      allowedDistance = int1.negate ();
    }
    else if (allowedDistance.greaterThan (int1))
    {
      allowedDistance = int1;
    }
    // Degrees converted to minutes at 4 per degree, so 180 degrees gives 720.
    FixedNumber halfDayMinutes = FixedNumber.acos (allowedDistance).multiply (piline2).times (4L);
    FixedNumber longitudeMinutes = save_end.subtract (zoneDegrees).times (4L);
    cosLatB.mantissa = 720L;
    cosLatB.exponent = 0L;
    FixedNumber noonPart = cosLatB.subtract (halfDayMinutes).subtract (longitudeMinutes).subtract (equationOfTime);
    FixedNumber riseMinutes = noonPart.subtract (zoneShift);
    FixedNumber longitudeMinutesSet = save_end.subtract (zoneDegrees).times (4L);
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
    halfCircle.subtract (timeCorrection);
  }

  private void setOffsets (int declination, int correctedTime, int longitude, int hours, int minutes, boolean latitude, long temperature,
                           boolean parameter)
  {
    // Row 17 uses 3.5 hours instead of the whole-number scaleTable entry.
    if (tableIndex == 17)
    {
      offsetTerm.mantissa = 35L;
      offsetTerm.exponent = -1L;
    }
    else
    {
      offsetTerm.mantissa = temperature;
      offsetTerm.exponent = 0L;
    }
    // eccentricityTerm is built from the first two arguments and is used as the latitude in
    // radians by computeAngleTime. latitudeValue is built from the hours and minutes arguments and
    // is converted to hours in computeTimeAt.
    eccentricityTerm = toRadians(hoursToFixed (declination, correctedTime));

    if (longitude == 1)
    {
      eccentricityTerm = eccentricityTerm.negate();
    }
    latitudeValue = toRadians(hoursToFixed (hours, minutes));

    if (latitude == false)
    {
      latitudeValue = latitudeValue.negate();
    }
  }

  final void calculateDay (int timeOffset, int correctedTime, short mYear, short mMonth, short mDay, int dst, int angleMode, int asrMode,
                           boolean tabLevel)
  {
    // Degrees below the horizon for slots 0 and 5. Any unlisted mode, 0 included, gets 19 and 17.
    if (angleMode == 1)
    {
      riseOffset = new FixedNumber (195L, -1L);
      twilightOffset = new FixedNumber (175L, -1L);
    }
    else if (angleMode == 2)
    {
      riseOffset = new FixedNumber (18L, 0L);
      twilightOffset = new FixedNumber (18L, 0L);
    }
    else if (angleMode == 3)
    {
      riseOffset = new FixedNumber (15L, 0L);
      twilightOffset = new FixedNumber (15L, 0L);
    }
    else if (angleMode == 4)
    {
      riseOffset = new FixedNumber (18L, 0L);
      twilightOffset = new FixedNumber (17L, 0L);
    }
    else
    {
      riseOffset = new FixedNumber (19L, 0L);
      twilightOffset = new FixedNumber (17L, 0L);
    }

    if (asrMode == 0)
    {
      refractionTerm = new FixedNumber (1L, 0L);
    }
    else
    {
      refractionTerm = new FixedNumber (2L, 0L);
    }

    // -1 in either index returns early, leaving hours and minutes holding the previous call's
    // values.
    if (timeOffset == -1 || correctedTime == -1)
    {
      return;
    }
    else if (timeOffset == 72 || timeOffset == 73 || timeOffset == 70)
    {
      tableIndex = timeOffset;
      if ((adjustMode == 1 || adjustMode == 2))
      {
        setOffsets (45, 0, 1, endHoursTable[timeOffset][correctedTime], endMinutesTable[timeOffset][correctedTime],
                    dstFlags[timeOffset][correctedTime], scaleTable[timeOffset][correctedTime], true);
      }
      else
      {
        setOffsets (hoursTable[timeOffset][correctedTime], minutesTable[timeOffset][correctedTime], 1,
                    endHoursTable[timeOffset][correctedTime], endMinutesTable[timeOffset][correctedTime], dstFlags[timeOffset][correctedTime],
                    scaleTable[timeOffset][correctedTime], true);
      }
    }
    else
    {
      tableIndex = timeOffset;
      if (adjustMode == 1 || adjustMode == 2)
      {
        setOffsets (45, 0, 0, endHoursTable[timeOffset][correctedTime], endMinutesTable[timeOffset][correctedTime],
                    dstFlags[timeOffset][correctedTime], scaleTable[timeOffset][correctedTime], true);
      }
      else
      {
        setOffsets (hoursTable[timeOffset][correctedTime], minutesTable[timeOffset][correctedTime], 0,
                    endHoursTable[timeOffset][correctedTime], endMinutesTable[timeOffset][correctedTime],
                    dstFlags[timeOffset][correctedTime], scaleTable[timeOffset][correctedTime], true);
      }
    }

    // The atan2 angle is converted to degrees.
    declinationTerm = computeNoonOffset ().multiply (EARTH_SCALE);
    // Special days are computed only when dst is 0; any other value disables the range.
    int specialFlag = dst == 0 ? 1 : 0;
    computeYearConstants (mYear);
    computeSpecialDays (mYear, (short) specialFlag);
    // The shared month table is rewritten on every call to match the current year.
    monthDays[1] = 28 + leapDay;
    short monthIndex = (short) (mMonth - 1);
    // This is a zero-based day of the year. March 1 is 59 in a common year and 60 in a leap year,
    // and February 29 is 59.
    short dayIndex = (short) (mDay - 1 + (monthIndex > 1 ? leapDay : 0) + monthStartDays[monthIndex]);

    // Only the requested day's row of dailyValues is filled.
    computeSeasonTable (mYear, dayIndex, dayIndex + 1);

    for (short ijk = 0; ijk < 6; ijk++)
    {
      FixedNumber temp = dailyValues[dayIndex][ijk];
      FixedNumber src = FixedNumber.floor (temp);
      FixedNumber scratch = FixedNumber.toInteger (src);
      short meaningHours = (short) scratch.mantissa;
      FixedNumber fraction = temp.subtract (src);
      scratch.mantissa = 60L;
      scratch.exponent = 0L;
      FixedNumber minuteValue = fraction.multiply (scratch);
      scratch.mantissa = 5L;
      scratch.exponent = -1L;
      // round to the nearest minute
      short meaningMinutes = (short) FixedNumber.toInteger (minuteValue.add (scratch)).mantissa;
      // A rounded 60 carries into the hour, and the hour may reach 24 here without wrapping.
      if (meaningMinutes >= 60)
      {
        meaningMinutes = 0;
        meaningHours++;
      }
      hours[ijk] = meaningHours;
      minutes[ijk] = meaningMinutes;

      // These rows are shifted by 30 minutes, with carries wrapping hours at 24.
      if (timeOffset == 18 || timeOffset == 47 || timeOffset == 55)
      {
        minutes[ijk] = (short) (minutes[ijk] + 30);
        if (minutes[ijk] >= 60)
        {
          minutes[ijk] = (short) (minutes[ijk] - 60);
          hours[ijk] = (short) (hours[ijk] + 1);
          if (hours[ijk] >= 24)
          {
            hours[ijk] = (short) (hours[ijk] - 24);
          }
        }
      }
    }

    if (angleMode == 0)
    {
      // Mode 0 overwrites slot 5 with slot 4 plus 1 h 30 m. For example, 18:45 becomes 20:15.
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
    if (!tabLevel && hoursTable[timeOffset][correctedTime] > 47 && !adjusting)
    {
      adjusting = true;
      if (hoursTable[timeOffset][correctedTime] > 66)
      {
        adjustMode = 2;
      }
      else
      {
        adjustMode = 1;
      }
      // The last three arguments carry dst, angleMode and asrMode in that order, into the
      // parameters named clockHoursOffset, minutesOffset and dst. adjustMode and adjusting must be
      // set before this call, because the nested calculateDay reads adjustMode to pin the latitude
      // at 45 degrees, and reads adjusting to avoid recursing again.
      calculateAdjustedDay (timeOffset, correctedTime, mYear, (short) (monthIndex + 1), mDay, dst, angleMode, asrMode);
    }
  }

  private void calculateAdjustedDay (int timeOffset, int correctedTime, short mYear, short month, short mDay, int clockHoursOffset,
                                     int minutesOffset, int dst)
  {
    short mSunrise[] = new short[6];
    short mSunset[] = new short[6];
    int sunrise, sunset;
    // Mode 1 keeps the first-pass times, with hours in mSunrise and minutes in mSunset, so they
    // can be merged with the 45-degree results. Mode 2 keeps the 45-degree results unchanged.
    if (adjustMode == 1)
    {
      for (int i = 0; i < 6; i++)
      {
        mSunrise[i] = hours[i];
        mSunset[i] = minutes[i];
      }
    }
    calculateDay (timeOffset, correctedTime, mYear, month, mDay, clockHoursOffset, minutesOffset, dst, false);
    if (adjustMode == 1)
    {
      // These are the gaps in minutes between slots 0 and 1 and between slots 4 and 5 at 45
      // degrees. Each gap is moved onto the first-pass slot 1 or 4. For example, a 90-minute gap
      // with a first-pass slot 1 of 5:10 gives slot 0 as 3:40.
      sunrise = hours[1] * 60 + minutes[1] - (hours[0] * 60 + minutes[0]);
      sunset = hours[5] * 60 + minutes[5] - (hours[4] * 60 + minutes[4]);
      mSunrise[0] = (short) ((mSunrise[1] * 60 + mSunset[1] - sunrise) / 60);
      mSunset[0] = (short) ((mSunrise[1] * 60 + mSunset[1] - sunrise) % 60);
      if (mSunrise[0] > 24)
      {
        mSunrise[0] = (short) (mSunrise[0] - 24);
      }
      mSunrise[5] = (short) ((mSunrise[4] * 60 + mSunset[4] + sunset) / 60);
      mSunset[5] = (short) ((mSunrise[4] * 60 + mSunset[4] + sunset) % 60);
      if (mSunrise[5] >= 24)
      {
        mSunrise[5] = (short) (mSunrise[5] - 24);
      }
      for (int i = 0; i < 6; i++)
      {
        hours[i] = mSunrise[i];
        minutes[i] = mSunset[i];
      }
    }
    // Both flags are cleared after each call, so the next calculateDay starts unadjusted.
    adjusting = false;
    adjustMode = 0;
  }

  private void computeYearConstants (short mYear)
  {
    FixedNumber arcSeconds = new FixedNumber (21448L, -3L);
    FixedNumber rateSeconds = new FixedNumber (46815L, -3L);
    FixedNumber station_23 = new FixedNumber (23L);
    FixedNumber zeroDegrees = new FixedNumber (0L);
    FixedNumber priorYear = new FixedNumber (mYear - 1);
    FixedNumber mValue = new FixedNumber (0L, 0L);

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
    // Centuries from the day count 730485.5; totalDays adds the leap-year count to 365 times the
    // year.
    FixedNumber centuries = totalDays.subtract (yearDays).dividedBy (36525L);

    FixedNumber obliquity = toRadians (addHourFraction (zeroDegrees, 0, rateSeconds).multiply (centuries)
        .subtract (addHourFraction (station_23, 26, arcSeconds)).negate ());
    // The names are crossed. sinDeclination holds the cosine of the obliquity and cosDeclination
    // its sine, and computeTimeAt and computeAngleTime use them in exactly that pairing.
    sinDeclination = FixedNumber.cos (obliquity);
    cosDeclination = FixedNumber.sin (obliquity);

    arcSeconds.mantissa = 16708617L;
    arcSeconds.exponent = -9L;
    rateSeconds.mantissa = 42037L;
    rateSeconds.exponent = -9L;
    station_23.mantissa = 1236L;
    station_23.exponent = -10L;
    FixedNumber rateTerm = rateSeconds.multiply (centuries).negate ();
    FixedNumber squareTerm = station_23.multiply (centuries).multiply (centuries).negate ();
    FixedNumber eccentricity = arcSeconds.add (rateTerm).add (squareTerm);

    arcSeconds.mantissa = 360007698231L;
    arcSeconds.exponent = -7L;
    FixedNumber dailyRate = arcSeconds.dividedBy (36525L);
    equationCoefficient = toRadians (dailyRate);
    squareTerm.mantissa = 30368L;
    squareTerm.exponent = -8L;
    FixedNumber longitudeSquare = squareTerm.multiply (centuries).multiply (centuries).negate ();
    dailyRate.mantissa = 360007698231L;
    dailyRate.exponent = -7L;
    FixedNumber longitudeLinear = dailyRate.multiply (centuries);
    rateTerm.mantissa = 360L;
    rateTerm.exponent = 0L;
    FixedNumber longitudeSum = modulo (longitudeLinear, rateTerm).add (longitudeSquare);
    longitudeLinear.mantissa = 280466449L;
    longitudeLinear.exponent = -6L;
    FixedNumber longitudeBase = longitudeSum.add (longitudeLinear);
    longitudeSquare.mantissa = 360L;
    longitudeSquare.exponent = 0L;
    // Each angle is reduced to [0, 360) degrees before conversion, so large century multiples
    // cannot grow the argument.
    eccentricityCoefficient = toRadians (modulo (longitudeBase, longitudeSquare));

    FixedNumber perigeeRate = new FixedNumber (17195269L, -7L);
    FixedNumber daysPerCentury = new FixedNumber (36525L, 0L);
    FixedNumber perigeeDaily = perigeeRate.divide (daysPerCentury);
    meanLongitude = toRadians (perigeeDaily);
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
    perigeeTerm = toRadians (perigeeDegrees);

    perigeeDaily.mantissa = 4812866L;
    perigeeDaily.exponent = -6L;
    // This is 2400 h 3 m 4.812866 s per century divided by 36525, about 0.06571 hours per day.
    FixedNumber siderealRate = sumMinutes (2400, 3, perigeeDaily);
    sunMeanAnomaly = siderealRate.dividedBy (36525L);
    siderealRate.mantissa = 5054841L;
    siderealRate.exponent = -5L;
    FixedNumber siderealBase = sumMinutes (6, 41, siderealRate);
    perigeeLinear.mantissa = 4812866L;
    perigeeLinear.exponent = -6L;
    FixedNumber siderealDrift = sumMinutes (2400, 3, perigeeLinear).multiply (centuries);
    perigeeDegrees.mantissa = 24L;
    perigeeDegrees.exponent = 0L;
    // The double modulo keeps both the drift and the sum within [0, 24) hours.
    radiusTerm = modulo (modulo (siderealDrift, perigeeDegrees).add (siderealBase), perigeeDegrees);

    FixedNumber quarterSquare = eccentricity.multiply (eccentricity).dividedBy (4L);
    perigeeDegrees.mantissa = 2L;
    perigeeDegrees.exponent = 0L;
    // These are 2e - e^3/4 and 5e^2/4. With e of about 0.0167 they are about 0.0334 and 0.00035
    // radians, the first- and second-order sine terms in computeTimeAt.
    hourAngleCoefficient = quarterSquare.subtract (perigeeDegrees).multiply (eccentricity).negate ();
    FixedNumber quarterSquareAgain = eccentricity.multiply (eccentricity).dividedBy (4L);
    perigeeDegrees.mantissa = 5L;
    perigeeDegrees.exponent = 0L;
    obliquityCoefficient = quarterSquareAgain.multiply (perigeeDegrees);
  }

  private void computeSeasonTable (int year, int firstDay, int endDay)
  {
    FixedNumber top1 = new FixedNumber (0L, 0L);
    // each slot has an instance of its own, so each keeps the seed set below
    FixedNumber[] nightCap = {new FixedNumber (top1), new FixedNumber (top1), new FixedNumber (top1), new FixedNumber (top1), new FixedNumber (top1), new FixedNumber (top1)};
    FixedNumber[] capScore = {new FixedNumber (top1), new FixedNumber (top1), new FixedNumber (top1), new FixedNumber (top1), new FixedNumber (top1), new FixedNumber (top1)};
    FixedNumber tmpVal = new FixedNumber();
    nightCap[0].mantissa = 4L;
    nightCap[0].exponent = 0L;
    nightCap[1].mantissa = 6L;
    nightCap[1].exponent = 0L;
    nightCap[3].mantissa = 15L;
    nightCap[3].exponent = 0L;
    nightCap[4].mantissa = 18L;
    nightCap[4].exponent = 0L;
    nightCap[5].mantissa = 20L;
    nightCap[5].exponent = 0L;
    capScore[0].mantissa = 1L;
    capScore[0].exponent = 0L;
    capScore[1].mantissa = 2L;
    capScore[1].exponent = 0L;
    capScore[2].mantissa = 3L;
    capScore[2].exponent = 0L;
    capScore[3].mantissa = 4L;
    capScore[3].exponent = 0L;
    capScore[4].mantissa = 5L;
    capScore[4].exponent = 0L;
    capScore[5].mantissa = 5L;
    capScore[5].exponent = 0L;

    tmpVal.mantissa = 90L;
    tmpVal.exponent = 0L;
    tmpVal = tmpVal.add (riseOffset);
    // Zenith angles in radians are stored in these slots. Slot 0 is 90 + riseOffset (108 degrees
    // for mode 2), slots 1 and 4 share 90.83 degrees, and slot 5 is 90 + twilightOffset.
    capScore[0] = toRadians (tmpVal);
    tmpVal.mantissa = 9083L;
    tmpVal.exponent = -2L;
    capScore[1] = toRadians (tmpVal);
    capScore[4] = capScore[1];
    tmpVal.mantissa = 90L;
    tmpVal.exponent = 0L;
    capScore[5] = toRadians (tmpVal.add (twilightOffset));
    computeTimeAt (firstDay);
    // computeTimeAt must run first, because it sets anomalyTerm as a side effect. The angle here
    // is atan(tan(anomalyTerm) + refractionTerm), and refractionTerm is 1 or 2.
    capScore[3] = FixedNumber.atan (FixedNumber.tan (anomalyTerm).add (refractionTerm));
    FixedNumber tmpValA = computeAngleTime (firstDay, capScore[1], nightCap[1], 1);
    // This pass computes only the seeds, using firstDay before the loop, and stores nothing in
    // dailyValues.
    if (tmpValA.below (24L))
    {
      nightCap[1] = tmpValA;
    }
    else
    {
      nightCap[1].mantissa = 5L;
      nightCap[1].exponent = 0L;
    }
    tmpValA = computeAngleTime (firstDay, capScore[3], nightCap[3], 0);
    if (tmpValA.below (24L))
    {
      nightCap[3] = tmpValA;
    }
    else
    {
      nightCap[3].mantissa = 15L;
      nightCap[3].exponent = 0L;
    }
    tmpValA = computeAngleTime (firstDay, capScore[4], nightCap[4], 0);
    if (tmpValA.below (24L))
    {
      nightCap[4] = tmpValA;
    }
    else
    {
      nightCap[4].mantissa = 21L;
      nightCap[4].exponent = 0L;
    }
    for (int i = firstDay; i < endDay; i++)
    {
      int day = i;
      // For year 0, days after index 59 are computed as the previous day number.
      if (i > 59 && year == 0)
      {
        day = i - 1;
      }
      dailyValues[i][2] = computeTimeAt (day + 1);
      capScore[3] = FixedNumber.atan (FixedNumber.tan (anomalyTerm).add (refractionTerm));
      // Each day's result seeds the next day's estimate. A sentinel result resets the seed to a
      // fixed hour, so one unreachable day does not poison the following ones.
      tmpValA = computeAngleTime (day + 1, capScore[1], nightCap[1], 1);
      dailyValues[i][1] = tmpValA;
      if (tmpValA.below (24L))
      {
        nightCap[1] = tmpValA;
      }
      else
      {
        nightCap[1] = new FixedNumber(5L);
      }
      tmpValA = computeAngleTime (day + 1, capScore[3], nightCap[3], 0);
      dailyValues[i][3] = tmpValA;
      if (tmpValA.below (24L))
      {
        nightCap[3] = tmpValA;
      }
      else
      {
        nightCap[3] = new FixedNumber(15L);
      }
      tmpValA = computeAngleTime (day + 1, capScore[4], nightCap[4], 0);
      dailyValues[i][4] = tmpValA;
      if (tmpValA.below (24L))
      {
        nightCap[4] = tmpValA;
      }
      else
      {
        nightCap[4] = new FixedNumber(21L);
      }
      // With fixedSpacing, slots 0 and 5 sit stepValue minutes before slot 1 and after slot 4. The
      // default of 90 minutes is 1.5 h, so a rise at 5.2 gives 3.7.
      if (fixedSpacing == true)
      {
        nightCap[0] = stepValue;
        nightCap[0] = nightCap[0].dividedBy (60L);
        nightCap[0] = nightCap[0].negate ();
        nightCap[0] = nightCap[0].add (nightCap[1]);
        dailyValues[i][0] = nightCap[0];
        nightCap[5] = stepValue;
        nightCap[5] = nightCap[5].dividedBy (60L);
        nightCap[5] = nightCap[5].add (nightCap[4]);
        dailyValues[i][5] = nightCap[5];
      }
      else
      {
        tmpValA = computeAngleTime (day + 1, capScore[0], nightCap[0], 1);
        dailyValues[i][0] = tmpValA;
        if (tmpValA.below (24L))
        {
          nightCap[0] = tmpValA;
        }
        else
        {
          nightCap[0].mantissa = 1L;
          nightCap[0].exponent = 0L;
        }
        tmpValA = computeAngleTime (day + 1, capScore[5], nightCap[5], 0);
        dailyValues[i][5] = tmpValA;
        if (tmpValA.below (24L))
        {
          nightCap[5] = tmpValA;
        }
        else
        {
          nightCap[5].mantissa = 23L;
          nightCap[5].exponent = 0L;
        }
      }
    }
    FixedNumber oneHour = new FixedNumber (1L);
    if (lastSpecialDay == 1)
    {
      for (int i = firstSpecialDay - 1; i < lastSpecialDay; i++)
      {
        for (int j = 0; j < 6; j++)
        {
          dailyValues[i][j] = dailyValues[i][j].add (oneHour);
        }
      }
    }
  }

  private void computeSpecialDays (short mYear, short line)
  {
    short mm = (short) (mYear % 400);
    short nn = (short) (mYear % 100);
    // This is the Gregorian leap rule: 1900 gives 0 and 2000 gives 1.
    boolean bb = mYear % 4 == 0 && ((nn != 0) || mm == 0);
    if (bb)
    {
      leapDay = 1;
    }
    else
    {
      leapDay = 0;
    }
    // When line is 0 the range is disabled: 367 lies past any day index and 0 lies before it.
    if (line == 0)
    {
      firstSpecialDay = 367;
      lastSpecialDay = 0;
      return;
    }
    else if (mYear == 0)
    {
      firstSpecialDay = 92;
      lastSpecialDay = firstSpecialDay + 213;
    }
    else
    {
      // The first boundary lands in [91 + leapDay, 97 + leapDay]. The last lands in [298 +
      // leapDay, 304 + leapDay] before the decrement. Both are snapped by a weekday offset derived
      // from the year.
      short iPostYearSave = (short) ((mm / 100 * 124 + 1 + nn + nn / 4 - leapDay) % 7);
      short ssss = (short) (91 + leapDay);
      short zzzz = (short) (304 + leapDay);
      short sunDay = (short) ((ssss + iPostYearSave) % 7);
      short sunDay2 = (short) ((zzzz + iPostYearSave) % 7);
      firstSpecialDay = ssss + 2 - sunDay;
      if (firstSpecialDay < ssss)
      {
        firstSpecialDay += 7;
      }
      lastSpecialDay = zzzz + 2 - sunDay2;
      if (lastSpecialDay > zzzz)
      {
        lastSpecialDay -= 7;
      }

      --lastSpecialDay;
    }
  }

  private FixedNumber computeTimeAt (int timeOffset)
  {
    FixedNumber d = new FixedNumber();
    FixedNumber glat = new FixedNumber();
    // Radians are converted to hours here: 15 degrees, or 0.2618 radians, gives 1 hour.
    FixedNumber longitudeHours = latitudeValue.multiply (SOLAR_DAY_TERM);
    glat.mantissa = 12L;
    glat.exponent = 0L;
    FixedNumber dayFraction = glat.add (longitudeHours).dividedBy (24L);
    d.mantissa = (long) timeOffset;
    d.exponent = 0L;
    // The day number plus (12 + longitudeHours) / 24 places the evaluation near local noon.
    FixedNumber meantime = dayFraction.add (d);

    FixedNumber longitudeValue = equationCoefficient.multiply (meantime).add (eccentricityCoefficient);
    FixedNumber perigee = meanLongitude.multiply (meantime).add (perigeeTerm);
    FixedNumber anomaly = longitudeValue.subtract (perigee);
    FixedNumber secondOrder = FixedNumber.sin (anomaly.times (2L)).multiply (obliquityCoefficient);
    FixedNumber trueLongitude = FixedNumber.sin (anomaly).multiply (hourAngleCoefficient).add (longitudeValue).add (secondOrder);
    FixedNumber sinLongitude = FixedNumber.sin (trueLongitude);
    FixedNumber cosLongitude = FixedNumber.cos (trueLongitude);
    FixedNumber.atan2 (sinLongitude.multiply (sinDeclination), cosLongitude);

    double y = Double.parseDouble (sinDeclination.toString ()) * Double.parseDouble (sinLongitude.toString ());
    double x = Math.cos (Double.parseDouble (trueLongitude.toString ()));
    double scale = Double.parseDouble (SOLAR_DAY_TERM.toString ());
    double ascension = arcTangent2 (y, x) * scale;
    // turn the decimal text of the double into mantissa and exponent
    String text = String.valueOf (ascension);
    int dot = text.indexOf (".");
    for (int digit = 0; digit < text.length () - dot - 1; digit++)
    {
      ascension *= 10.0;
    }
    long digits = (long) ascension;
    long power = -(text.length () - dot - 1);
    FixedNumber ascensionHours = new FixedNumber (digits, power);
    cosLongitude.mantissa = 24L;
    cosLongitude.exponent = 0L;
    if (ascensionHours.below (0L))
    {
      ascensionHours = ascensionHours.add (cosLongitude);
    }
    FixedNumber sinDecl = sinLongitude.multiply (cosDeclination);
    FixedNumber declination = FixedNumber.asin (sinDecl);
    FixedNumber transit = sunMeanAnomaly.multiply (meantime).negate ().add (ascensionHours).subtract (radiusTerm);
    FixedNumber result = transit.add (longitudeHours).add (offsetTerm);
    sinDecl.mantissa = 24L;
    sinDecl.exponent = 0L;
    // Results are moved into [0, 24]. Exactly 24 stays as it is, since only values strictly above
    // 24 are reduced.
    if (result.below (0L))
    {
      result = result.add (sinDecl);
    }
    if (result.greaterThan (sinDecl))
    {
      result = result.subtract (sinDecl);
    }
    // Stores the absolute zenith distance at transit, |latitude - declination|, which the next
    // computeAngleTime caller reads through capScore[3].
    anomalyTerm = wrapToPositive (eccentricityTerm.subtract (declination));
    return result;
  }

  private FixedNumber computeAngleTime (int timeOffset, FixedNumber angleTerm, FixedNumber timeOffsetTerm, int tiggoCode)
  {
    FixedNumber longitudeHours = latitudeValue.multiply (SOLAR_DAY_TERM);
    // The day number plus (longitudeHours + guess) / 24. The guess is the previous estimate, so
    // accuracy depends on the seed passed in.
    FixedNumber firstTerm = longitudeHours.add (timeOffsetTerm).dividedBy (24L).add (new FixedNumber (timeOffset));
    FixedNumber longitudeValue = equationCoefficient.multiply (firstTerm).add (eccentricityCoefficient);
    FixedNumber perigee = meanLongitude.multiply (firstTerm).add (perigeeTerm);
    FixedNumber anomaly = longitudeValue.subtract (perigee);
    FixedNumber secondOrder = FixedNumber.sin (anomaly.times (2L)).multiply (obliquityCoefficient);
    FixedNumber trueLongitude = FixedNumber.sin (anomaly).multiply (hourAngleCoefficient).add (longitudeValue).add (secondOrder);
    FixedNumber sinLongitude = FixedNumber.sin (trueLongitude);
    FixedNumber cosLongitude = FixedNumber.cos (trueLongitude);
    FixedNumber ascension = FixedNumber.atan2 (sinLongitude.multiply (sinDeclination), cosLongitude).multiply (SOLAR_DAY_TERM);
    FixedNumber secondTerm = new FixedNumber (24L);
    if (ascension.below (0L))
    {
      ascension = ascension.add (secondTerm);
    }
    FixedNumber sinDecl = cosDeclination.multiply (sinLongitude);
    FixedNumber numerator = FixedNumber.cos (angleTerm).subtract (FixedNumber.sin (eccentricityTerm).multiply (sinDecl));
    FixedNumber cosLat = FixedNumber.cos (eccentricityTerm);
    FixedNumber one = new FixedNumber (1L, 0L);
    // The square root is non-negative, which matches a cosine for declinations within ±90 degrees.
    FixedNumber cosDecl = FixedNumber.sqrt (one.subtract (sinDecl.multiply (sinDecl)));
    FixedNumber denominator = cosLat.multiply (cosDecl);
    FixedNumber cosHourAngle = numerator.divide (denominator);
    cosDecl.mantissa = 1L;
    cosDecl.exponent = 0L;
    denominator.mantissa = 1L;
    denominator.exponent = 7L;
    // the sun never reaches this angle on that day
    if (wrapToPositive (cosHourAngle).greaterThan (cosDecl))
    {
      return denominator;
    }
    FixedNumber tmpValA = FixedNumber.acos (cosHourAngle).multiply (SOLAR_DAY_TERM);
    // Code 1 gives 24 - H, which is H hours before transit once wrapped into a day. Code 0 gives H
    // hours after transit.
    if (tiggoCode == 1)
    {
      cosDecl.mantissa = 24L;
      cosDecl.exponent = 0L;
      tmpValA = tmpValA.subtract (cosDecl).negate ();
    }
    FixedNumber drift = sunMeanAnomaly.multiply (firstTerm);
    FixedNumber result = tmpValA.add (ascension).subtract (drift).subtract (radiusTerm);
    result = result.add (longitudeHours).add (offsetTerm);
    drift.mantissa = 24L;
    drift.exponent = 0L;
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
  private FixedNumber computeNoonOffset ()
  {
    FixedNumber factor = new FixedNumber(3739077L, -7L);
    FixedNumber temp_factor = new FixedNumber(-69504828L, -8L);
    FixedNumber difference = latitudeValue.subtract (temp_factor);
    FixedNumber sinDifference = FixedNumber.sin (difference);
    FixedNumber cosOwn = FixedNumber.cos (eccentricityTerm);
    FixedNumber tanTarget = FixedNumber.tan (factor);
    FixedNumber sinOwn = FixedNumber.sin (eccentricityTerm);
    FixedNumber cosDifference = FixedNumber.cos (difference);
    return FixedNumber.atan2 (sinDifference, cosOwn.multiply (tanTarget).subtract (sinOwn.multiply (cosDifference)));
  }

  private static FixedNumber toRadians (FixedNumber r)
  {
    FixedNumber convertedRadians = r.multiply (DEG_TO_RAD);
    return convertedRadians;
  }

  private static FixedNumber hoursToFixed (int hours, int minutes)
  {
    FixedNumber newItem = new FixedNumber (hours).add (new FixedNumber (minutes).dividedBy (60L));
    return newItem;
  }

  private static FixedNumber addHourFraction (FixedNumber hours, int minutes, FixedNumber seconds)
  {
    FixedNumber mMinutes = new FixedNumber (minutes).dividedBy (60L);
    mMinutes = hours.add(mMinutes);
    mMinutes = mMinutes.add(seconds.dividedBy (3600L));
    return mMinutes;
  }

  /**
   * hours + minutes / 60 + seconds / 3600, all in fixed-point arithmetic.
   */
  private static FixedNumber sumMinutes (int hours, int minutes, FixedNumber seconds)
  {
    FixedNumber mMinutes = new FixedNumber (minutes);
    FixedNumber zz = new FixedNumber (hours);
    FixedNumber h = new FixedNumber (60L);
    return seconds.dividedBy (3600L).add (zz).add (mMinutes.divide (h));
  }

  private double arcTangent2 (double y, double x)
  {
    // An x of exactly zero returns NaN before any division.
    if (x == 0.0)
    {
      return Double.NaN;
    }
    double angle = arcTangent (y / x);
    // The atan(y / x) result is shifted by pi into the correct quadrant when x is negative.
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
    double temp = z * z;
    double result = (0.55913709 / (temp + 1.4087812) + 0.60310579 - temp * 0.05160454) * z;
    for (int process = subtract; process > 0; process--)
    {
      result += 0.5235987755982988;
    }
    if (revRes != 0)
    {
      result = 1.5707963267948966 - result;
    }
    if (sign != 0)
    {
      result = -result;
    }
    return result;
  }
}
