package math.rounding;

import java.math.RoundingMode;

import app.util.DoubleUtils;
import common.Preconditions;

public abstract class DoubleRounding {
    public static final int ZERO;

    static {
        ZERO = 0;
        Math.log(2.0D);
    }

    /**
     * True for finite whole values, zero included. A double is whole when its significand bits
     * below the exponent are all zero: 52 minus the trailing zero count of the significand, with
     * the implicit leading bit set, must not
     * exceed the exponent. For 3.0 the exponent is 1 and there are 51 trailing zeros, so 1 <= 1
     * holds.
     */
    public static boolean isInteger(double paramDouble) {
        boolean bool = DoubleUtils.isFinite(paramDouble);
        boolean result = false;
        if ((bool) && ((paramDouble == 0.0D) || (52 - Long.numberOfTrailingZeros(DoubleUtils.toRawBits(paramDouble) & 0xfffffffffffffL | 0x10000000000000L) <= Math.getExponent(paramDouble)))) {
            result = true;
        }
        return result;
    }

    /**
     * Checks the significand for a single set bit. For a normal double the implicit leading bit is
     * included, so it passes only when its stored significand bits are all zero.
     */
    public static boolean isPowerOfTwo(double paramDouble) {
        if ((paramDouble > 0.0D) && (DoubleUtils.isFinite(paramDouble))) {
            long l = DoubleUtils.toRawBits(paramDouble) & 0xfffffffffffffL | (Math.getExponent(paramDouble) >= -1022 ? 0x10000000000000L : 0L);
            if ((l & l - 1L) == 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Base-2 logarithm of a positive finite double, rounded toward positive infinity. For 5.0 the
     * exponent is 2 and 5 is not a power of two, so the result is 3.
     */
    public static int log2Ceiling(double paramDouble) {
        RoundingMode mode = RoundingMode.CEILING;
        boolean increment = false;
        Preconditions.checkArgument((paramDouble > 0.0D) && (DoubleUtils.isFinite(paramDouble)), "x must be positive and finite");
        int exponent = Math.getExponent(paramDouble);
        // Subnormals report exponent -1023 and are handled by the scaling branch at the end.
        if (Math.getExponent(paramDouble) >= -1022) {
            boolean powerOfTwo;
            switch (mode) {
                case UNNECESSARY:
                    if (!isPowerOfTwo(paramDouble)) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    break;
                case FLOOR:
                    break;
                case CEILING:
                    increment = !isPowerOfTwo(paramDouble);
                    break;
                case DOWN:
                    if (exponent < 0) {
                        increment = true;
                    }
                    powerOfTwo = isPowerOfTwo(paramDouble);
                    increment &= !powerOfTwo;
                    break;
                case UP:
                    if (exponent >= 0) {
                        increment = true;
                    }
                    powerOfTwo = isPowerOfTwo(paramDouble);
                    increment &= !powerOfTwo;
                    break;
                case HALF_EVEN:
                case HALF_UP:
                case HALF_DOWN:
                    {
                        // significand scaled into [1, 2); round up when it lies above sqrt(2)
                        double scaled = Double.longBitsToDouble(Double.doubleToRawLongBits(paramDouble)
                                & 0xfffffffffffffL | 0x3ff0000000000000L);
                        if (scaled * scaled > 2.0D) {
                            increment = true;
                        }
                        break;
                    }
                default:
                    throw new AssertionError();
            }
            return increment ? exponent + 1 : exponent;
        }
        // subnormal value: scale it up by 2^52 and correct the result
        return log2Ceiling(paramDouble * 4.503599627370496E15D) - 52;
    }
}
