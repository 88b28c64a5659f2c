// Stands in for an outside J2ME decimal float library, which no package registry serves.

/**
 * A decimal number worth mantissa x 10^exponent. Operations return new objects and never change
 * their operands. Sums, differences, products and quotients keep up to 18 significant digits
 * (a product too long for a long goes through a double); the trigonometric functions, in
 * radians, and the square root are exact to a double. Only what CLDC 1.1 offers is used.
 */
public final class FixedNumber {
    public long mantissa;
    public long exponent;

    /** pi/180, which turns degrees into radians. */
    public static final FixedNumber RADIAN_FACTOR = new FixedNumber(1745329251994329577L, -20L);

    private static final long LIMIT = Long.MAX_VALUE / 10;

    public FixedNumber() {
    }

    public FixedNumber(long integer) {
        this(integer, 0L);
    }

    public FixedNumber(long mantissa, long exponent) {
        this.mantissa = mantissa;
        this.exponent = exponent;
    }

    public FixedNumber(FixedNumber other) {
        this(other.mantissa, other.exponent);
    }

    public FixedNumber add(FixedNumber other) {
        FixedNumber hi = exponent >= other.exponent ? this : other;
        FixedNumber lo = hi == this ? other : this;
        long a = hi.mantissa, b = lo.mantissa, e = hi.exponent, loE = lo.exponent;
        // Raise the mantissa with the larger exponent, then round off digits of the other.
        for (; e > loE && a != 0 && Math.abs(a) < LIMIT / 2; e--) {
            a *= 10;
        }
        if (a == 0) {
            e = loE;
        }
        for (; e > loE && b != 0; loE++) {
            b = round10(b);
        }
        if (Math.abs(a) > Long.MAX_VALUE / 2 || Math.abs(b) > Long.MAX_VALUE / 2) {
            a = round10(a);
            b = round10(b);
            e++;
        }
        return new FixedNumber(a + b, e);
    }

    public FixedNumber add(long n) {
        return add(new FixedNumber(n));
    }

    public FixedNumber addValue(long n) {
        return add(n);
    }

    public FixedNumber subtract(FixedNumber other) {
        return add(other.negate());
    }

    public FixedNumber subtract(long n) {
        return add(-n);
    }

    public FixedNumber negate() {
        return new FixedNumber(-mantissa, exponent);
    }

    public FixedNumber multiply(FixedNumber other) {
        FixedNumber a = this, b = other;
        for (int pass = 0; pass < 2; pass++) {
            if (a.mantissa == 0 || Math.abs(b.mantissa) <= Long.MAX_VALUE / Math.abs(a.mantissa)) {
                return new FixedNumber(a.mantissa * b.mantissa, a.exponent + b.exponent);
            }
            a = stripped(a.mantissa, a.exponent);
            b = stripped(b.mantissa, b.exponent);
        }
        FixedNumber p = of((double) a.mantissa * (double) b.mantissa);
        p.exponent += a.exponent + b.exponent;
        return p;
    }

    public FixedNumber times(FixedNumber other) {
        return multiply(other);
    }

    public FixedNumber times(long n) {
        return multiply(new FixedNumber(n));
    }

    public FixedNumber scale(long n) {
        return times(n);
    }

    public FixedNumber divide(FixedNumber other) {
        long a = mantissa, b = other.mantissa, e = exponent - other.exponent;
        if (b == 0) {
            throw new ArithmeticException("division by zero");
        }
        for (; Math.abs(b) > LIMIT; e--) {
            b = round10(b);
        }
        // Long division, one decimal digit a step, while the quotient has room for another.
        long q = a / b, r = a % b;
        for (; r != 0 && Math.abs(q) < LIMIT; e--) {
            r *= 10;
            q = q * 10 + r / b;
            r %= b;
        }
        if (2 * Math.abs(r) >= Math.abs(b)) {
            q += (r < 0) == (b < 0) ? 1 : -1;
        }
        return new FixedNumber(q, e);
    }

    public FixedNumber dividedBy(long n) {
        return divide(new FixedNumber(n));
    }

    public boolean greaterThan(FixedNumber other) {
        return compare(other) > 0;
    }

    public boolean exceeds(FixedNumber other) {
        return greaterThan(other);
    }

    public boolean lessThan(FixedNumber other) {
        return compare(other) < 0;
    }

    public boolean lessThan(long n) {
        return lessThan(new FixedNumber(n));
    }

    public boolean below(long n) {
        return lessThan(n);
    }

    public boolean isBelow(long n) {
        return lessThan(n);
    }

    public boolean equalTo(FixedNumber other) {
        return compare(other) == 0;
    }

    /** The integer part, rounded toward zero, with exponent 0. */
    public static FixedNumber toInteger(FixedNumber x) {
        return whole(x, false);
    }

    /** The largest integer not above x, with exponent 0. */
    public static FixedNumber floor(FixedNumber x) {
        return whole(x, true);
    }

    /** x rounded to the nearest integer (halves away from zero), trailing zeros moved into the exponent. */
    public static FixedNumber normalize(FixedNumber x) {
        FixedNumber r = toInteger(x.add(new FixedNumber(x.mantissa < 0 ? -5L : 5L, -1L)));
        return stripped(r.mantissa, r.exponent);
    }

    /** An angle in degrees brought into [0, 360). */
    public static FixedNumber reduce(FixedNumber degrees) {
        return degrees.subtract(floor(degrees.dividedBy(360L)).times(360L));
    }

    public static FixedNumber sin(FixedNumber x) {
        return of(Math.sin(x.toDouble()));
    }

    public static FixedNumber cos(FixedNumber x) {
        return of(Math.cos(x.toDouble()));
    }

    public static FixedNumber tan(FixedNumber x) {
        return of(Math.tan(x.toDouble()));
    }

    /** Arguments beyond [-1, 1] count as -1 or 1. */
    public static FixedNumber asin(FixedNumber x) {
        double v = x.toDouble();
        return of(arctan2(v, Math.sqrt(Math.max(0.0, (1.0 - v) * (1.0 + v)))));
    }

    /** Arguments beyond [-1, 1] count as -1 or 1. */
    public static FixedNumber acos(FixedNumber x) {
        double v = x.toDouble();
        return of(arctan2(Math.sqrt(Math.max(0.0, (1.0 - v) * (1.0 + v))), v));
    }

    public static FixedNumber atan(FixedNumber x) {
        return of(arctan(x.toDouble()));
    }

    /** The angle of the point (x, y), in (-pi, pi]. */
    public static FixedNumber atan2(FixedNumber y, FixedNumber x) {
        return of(arctan2(y.toDouble(), x.toDouble()));
    }

    /** Throws ArithmeticException for a negative argument. */
    public static FixedNumber sqrt(FixedNumber x) {
        return of(Math.sqrt(x.toDouble()));
    }

    /** Plain decimal text, without an exponent, e.g. "-0.05" or "120". */
    public String toString() {
        if (mantissa == 0) {
            return "0";
        }
        StringBuffer text = new StringBuffer(Long.toString(Math.abs(mantissa)));
        for (long e = exponent; e > 0; e--) {
            text.append('0');
        }
        if (exponent < 0) {
            while (text.length() <= -exponent) {
                text.insert(0, '0');
            }
            text.insert(text.length() + (int) exponent, '.');
        }
        return mantissa < 0 ? "-" + text : text.toString();
    }

    private int compare(FixedNumber other) {
        long m = subtract(other).mantissa;
        return m < 0 ? -1 : m > 0 ? 1 : 0;
    }

    private double toDouble() {
        return Double.parseDouble(mantissa + "E" + exponent);
    }

    private static FixedNumber whole(FixedNumber x, boolean down) {
        long m = x.mantissa, e = x.exponent;
        if (m == 0) {
            return new FixedNumber();
        }
        for (; e > 0 && Math.abs(m) < LIMIT; e--) {
            m *= 10;
        }
        if (e >= 0) {
            return new FixedNumber(m, e);
        }
        long q = 0, r = m;
        if (e >= -18) {
            long p = 1;
            for (long i = e; i < 0; i++) {
                p *= 10;
            }
            q = m / p;
            r = m % p;
        }
        return new FixedNumber(down && r < 0 ? q - 1 : q, 0L);
    }

    private static FixedNumber stripped(long m, long e) {
        if (m == 0) {
            return new FixedNumber();
        }
        for (; m % 10 == 0; e++) {
            m /= 10;
        }
        return new FixedNumber(m, e);
    }

    private static long round10(long v) {
        long q = v / 10, r = v % 10;
        return r >= 5 ? q + 1 : r <= -5 ? q - 1 : q;
    }

    /** The decimal digits of a double, e.g. 1.25E-5 gives 125 x 10^-7. */
    private static FixedNumber of(double d) {
        if (Double.isNaN(d) || Double.isInfinite(d)) {
            throw new ArithmeticException("not a finite number");
        }
        String text = Double.toString(d);
        int ePos = text.indexOf('E');
        long e = ePos < 0 ? 0 : Long.parseLong(text.substring(ePos + 1));
        String digits = ePos < 0 ? text : text.substring(0, ePos);
        int dot = digits.indexOf('.');
        long m = Long.parseLong(digits.substring(0, dot) + digits.substring(dot + 1));
        return stripped(m, e - (digits.length() - dot - 1));
    }

    private static double arctan(double z) {
        if (z < 0) {
            return -arctan(-z);
        }
        if (z > 1) {
            return Math.PI / 2 - arctan(1 / z);
        }
        // atan(z) = 2 atan(z / (1 + sqrt(1 + z^2))); halve until the series converges fast.
        int halvings = 0;
        for (; z > 0.125; halvings++) {
            z = z / (1 + Math.sqrt(1 + z * z));
        }
        double sum = 0, power = z;
        for (int n = 1; n < 40; n += 2) {
            sum += power / n;
            power *= -z * z;
        }
        return sum * (1 << halvings);
    }

    private static double arctan2(double y, double x) {
        if (x > 0) {
            return arctan(y / x);
        }
        if (x < 0) {
            return y < 0 ? arctan(y / x) - Math.PI : arctan(y / x) + Math.PI;
        }
        return y > 0 ? Math.PI / 2 : y < 0 ? -Math.PI / 2 : 0.0;
    }
}
