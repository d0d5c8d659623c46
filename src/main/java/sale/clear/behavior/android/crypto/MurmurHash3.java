/*
 * Computes a 128-bit hash of a string and returns it as 32 lowercase hex characters, using only
 * 32-bit-wide arithmetic. Each 64-bit quantity is a long[2] holding {high 32 bits, low 32 bits},
 * and the private helpers multiply, add, rotate, shift and xor such pairs, keeping the low 64 bits
 * of each result. hash128x64 walks the text in 16-character blocks that feed two running states,
 * h1 and h2. It then folds in the leftover characters and the length, mixes, and prints h1
 * followed by h2. The class holds no state and cannot be instantiated.
 */
package sale.clear.behavior.android.crypto;

public final class MurmurHash3
{
    private MurmurHash3() {
    }

    /**
     * The seed is fixed at 31, so equal strings give equal output on every call.
     */
    public static String hash128x64Seed31(final String data) {
        return hash128x64(data, 31);
    }

    /**
     * Null data is hashed as the empty string, and a negative seed is raised to 0. The seed enters
     * only the low halves of h1 and h2.
     */
    public static String hash128x64(String data, int seed) {
        /* Check types, etc. */
        data = (null != data) ? data : "";

        seed = Math.max(seed, 0);

        long remainder, bytes;
        long[] h1, h2, c1, c2, k1, k2;

        // The C version uses a ptr and moves down.
        // we just keep an i...
        int i;

        // Lengths are counted in chars. For a 20-char string, remainder is 4 and bytes is 16, so
        // the loop runs once at i = 0 and leaves i at 16 for the tail switch, which reads chars 16
        // to 19.
        remainder = data.length() % 16;
        bytes = data.length() - remainder;

        /* Integers. */

        h1 = new long[]{ 0, seed };
        h2 = new long[]{ 0, seed };

        k1 = new long[]{ 0, 0 };
        k2 = new long[]{ 0, 0 };

        /* Constants. */

        c1 = new long[]{ 0x87c37b91L, 0x114253d5 };
        c2 = new long[]{ 0x4cf5ad43, 0x2745937f };

        for(i = 0; i < bytes; i += 16) {
            // Each block becomes four 32-bit words built from the low 8 bits of each char,
            // little-endian within a word. k1 takes chars 0 to 7 with chars 0 to 3 as its low
            // half, and k2 takes chars 8 to 15 with chars 8 to 11 as its low half. The top byte is
            // widened to long before << 24, so a byte of 0x80 or more gives a positive value below
            // 2^32 rather than a negative int.
            k1[0] = Character.codePointAt(data, i + 4) & 0xff | (Character.codePointAt(data, i + 5) & 0xff) << 8
            | (Character.codePointAt(data, i + 6) & 0xff) << 16
            | (long)(Character.codePointAt(data, i + 7) & 0xff) << 24;

            k1[1] = Character.codePointAt(data, i) & 0xff | (Character.codePointAt(data, i + 1) & 0xff) << 8
            | (Character.codePointAt(data, i + 2) & 0xff) << 16
            | (long)(Character.codePointAt(data, i + 3)& 0xff) << 24;

            k2[0] = Character.codePointAt(data, i + 12) & 0xff | (Character.codePointAt(data, i + 13) & 0xff) << 8
            | (Character.codePointAt(data, i + 14) & 0xff) << 16
            | (long)(Character.codePointAt(data, i + 15) & 0xff) << 24;

            k2[1] = Character.codePointAt(data, i + 8) & 0xff | (Character.codePointAt(data, i + 9) & 0xff) << 8
            | (Character.codePointAt(data, i + 10) & 0xff) << 16
            | (long)(Character.codePointAt(data, i + 11)& 0xff) << 24;

            // Each key word is scrambled by multiply, rotate and multiply, then xored into its
            // state. h1 is stepped using h2, and h2 is then stepped using the h1 just updated, so
            // the two lanes depend on each other and reordering these lines changes every hash.
            k1 = x64Multiply(k1, c1);
            k1 = x64Rotl(k1,31);
            k1 = x64Multiply(k1, c2);

            h1 = x64Xor(h1, k1);
            h1 = x64Rotl(h1,27);
            h1 = x64Add(h1, h2);
            h1 = x64Add(
                x64Multiply(
                    h1, new long[]{ 0, 5 }
                ), new long[]{ 0, 0x52dce729 }
            );
            k2 = x64Multiply(k2, c2);
            k2 = x64Rotl(k2, 33);
            k2 = x64Multiply(k2, c1);
            h2 = x64Xor(h2, k2);
            h2 = x64Rotl(h2, 31);
            h2 = x64Add(h2, h1);
            h2 = x64Add(
                x64Multiply(h2, new long[]{ 0, 5 }),
                new long[]{ 0, 0x38495ab5 }
            );

        }

        // i now points at the first character of the incomplete trailing block

        k1 = new long[]{0, 0};
        k2 = new long[]{0, 0};

        // The cases fall through on purpose: a remainder r enters at case r and runs every lower
        // case, shifting each leftover char into its byte position. Remainders 9 to 15 finish k2
        // and xor it into h2, then continue into k1. Remainders 1 to 8 touch only k1 and h1, and 0
        // skips the tail. Tail chars enter as their whole code point, without the & 0xff used in
        // the loop.
        switch((int)remainder) {
        /* fall through */
        case 15:
            k2 = x64Xor(k2, x64LeftShift(new long[]{ 0, Character.codePointAt(data, i + 14) }, 48));
        case 14:
            k2 = x64Xor(k2, x64LeftShift(new long[]{ 0, Character.codePointAt(data, i + 13)}, 40));
        case 13:
            k2 = x64Xor(k2, x64LeftShift(new long[]{ 0, Character.codePointAt(data, i + 12)}, 32));
        case 12:
            k2 = x64Xor(k2, x64LeftShift(new long[]{ 0, Character.codePointAt(data, i + 11)}, 24));
        case 11:
            k2 = x64Xor(k2, x64LeftShift(new long[]{ 0, Character.codePointAt(data, i + 10)}, 16));
        case 10:
            k2 = x64Xor(k2, x64LeftShift(new long[]{ 0, Character.codePointAt(data, i + 9)}, 8));
        case 9:
            k2 = x64Xor(k2, new long[]{ 0, Character.codePointAt(data, i + 8)});
            k2 = x64Multiply(k2, c2);
            k2 = x64Rotl(k2,33);
            k2 = x64Multiply(k2, c1);
            h2 = x64Xor(h2, k2);
        /* fall through */
        case 8:
            k1 = x64Xor(k1, x64LeftShift(new long[]{ 0, Character.codePointAt(data, i + 7)}, 56));
        case 7:
            k1 = x64Xor(k1, x64LeftShift(new long[]{ 0, Character.codePointAt(data, i + 6)}, 48));
        case 6:
            k1 = x64Xor(k1, x64LeftShift(new long[]{ 0, Character.codePointAt(data, i + 5)}, 40));
        case 5:
            k1 = x64Xor(k1, x64LeftShift(new long[]{ 0, Character.codePointAt(data, i + 4)}, 32));
        case 4:
            k1 = x64Xor(k1, x64LeftShift(new long[]{ 0, Character.codePointAt(data, i + 3)}, 24));
        case 3:
            k1 = x64Xor(k1, x64LeftShift(new long[]{ 0, Character.codePointAt(data, i + 2)}, 16));
        case 2:
            k1 = x64Xor(k1, x64LeftShift(new long[]{ 0, Character.codePointAt(data, i + 1)}, 8));
        case 1:
            k1 = x64Xor(k1, new long[]{0, Character.codePointAt(data, i) });
            k1 = x64Multiply(k1, c1);
            k1 = x64Rotl(k1,31);
            k1 = x64Multiply(k1, c2);
            h1 = x64Xor(h1, k1);
        /* fall through */
        }

        // The length goes into both lanes. For example, "a" and "a" followed by a U+0000 char
        // build the same k1, and only this step tells them apart.
        h1 = x64Xor(h1, new long[]{ 0, data.length() });
        h2 = x64Xor(h2, new long[]{ 0, data.length()});

        h1 = x64Add(h1, h2);
        h2 = x64Add(h2, h1);

        h1 = x64Fmix(h1);
        h2 = x64Fmix(h2);

        h1 = x64Add(h1, h2);
        h2 = x64Add(h2, h1);

        // The four 32-bit halves are printed in the order h1 high, h1 low, h2 high, h2 low, each
        // as unsigned hex. %8s left-pads with spaces, and replace turns those spaces into zeros,
        // e.g. 0x1a becomes "0000001a".
        return String.format("%8s",
            Long.toString(
            unsignedLong((int)h1[0]), 16
            )
        ).replace(" ", "0") +
        String.format("%8s",
        Long.toString(
            unsignedLong((int)h1[1]), 16
        )
        ).replace(" ", "0") +
        String.format("%8s",
        Long.toString(
            unsignedLong((int)h2[0]), 16
        )
        ).replace(" ", "0") +
        String.format("%8s",
        Long.toString(
            unsignedLong((int)h2[1]), 16
        )
        ).replace(" ", "0");
    }

    /**
     * Multiplies two pairs modulo 2^64. Each pair is split into four 16-bit limbs, most
     * significant first, and partial products are summed column by column with carries; products
     * that would land above bit 63 are skipped. Example: {0,5} times {0,3} gives only the limb
     * product 15 in the lowest column, so the result is {0,15}.
     */
    private static long[] x64Multiply(final long[] m, final long[] n) {
        final int[] mIndex = {
            (int)m[0] >>> 16,
            (int)m[0] & 0xffff,
            (int)m[1] >>> 16,
            (int)m[1] & 0xffff
        };

        final int[] nIndex = {
            (int)n[0] >>> 16,
            (int)n[0] & 0xffff,
            (int)n[1] >>> 16,
            (int)n[1] & 0xffff
        };

        final int[] orIndex = {0,0,0,0};

        orIndex[3] += mIndex[3] * nIndex[3];
        orIndex[2] += orIndex[3] >>> 16;

        orIndex[3] &= 0xffff;
        orIndex[2] += mIndex[2] * nIndex[3];
        orIndex[1] += orIndex[2] >>> 16;

        orIndex[2] &= 0xffff;
        orIndex[2] += mIndex[3] * nIndex[2];
        orIndex[1] += orIndex[2] >>> 16;

        orIndex[2] &= 0xffff;
        orIndex[1] += mIndex[1] * nIndex[3];
        orIndex[0] += orIndex[1] >>> 16;

        orIndex[1] &= 0xffff;
        orIndex[1] += mIndex[2] * nIndex[2];
        orIndex[0] += orIndex[1] >>> 16;

        orIndex[1] &= 0xffff;
        orIndex[1] += mIndex[3] * nIndex[1];
        orIndex[0] += orIndex[1] >>> 16;

        orIndex[1] &= 0xffff;
        // The top column only needs its low 16 bits, so these four products are summed without
        // carrying and then masked.
        orIndex[0] += (mIndex[0] * nIndex[3])
            + (mIndex[1] * nIndex[2])
            + (mIndex[2] * nIndex[1])
            + (mIndex[3] * nIndex[0]);

        orIndex[0] &= 0xffff;

        return new long[]{
            (long)orIndex[0] << 16 | orIndex[1],
            (long)orIndex[2] << 16 | orIndex[3]
        };
    }

    /**
     * Rotates left by n modulo 64: 32 swaps the halves, below 32 each half takes the top bits of
     * the other, and above 32 swaps the halves and rotates by n - 32. The longs returned can carry
     * bits above the low 32; the multiply, add, rotate and output steps read each half through an
     * (int) cast, which drops those bits.
     */
    private static long[] x64Rotl(final long[] m, int n) {
        n %= 64;

        final int[] mIndex = {
            (int)m[0],
            (int)m[1]
        };

        if(n == 32) {
            return new long[]{ mIndex[1], mIndex[0] };
        }else if(n < 32) {
            return new long[]{
                (long)mIndex[0] << n | mIndex[1] >>> 32 - n,
                (long)mIndex[1] << n | mIndex[0] >>> 32 - n
            };
        }else{
            n -= 32;
            return  new long[]{
                (long)mIndex[1] << n | mIndex[0] >>> 32 - n,
                (long)mIndex[0] << n | mIndex[1] >>> 32 - n
            };
        }
    }

    private static long[] x64Xor(final long[] m, final long[] n)
    {
        return new long[]{
            m[0] ^ n[0],
            m[1] ^ n[1]
        };
    }

    /**
     * Adds modulo 2^64 using 16-bit limbs with explicit carries. Example: {0, 0xffffffff} + {0,
     * 1}: the lowest limb sum 0x10000 carries into the next limb, which also reaches 0x10000 and
     * carries again, giving {1, 0}.
     */
    private static long[] x64Add(final long[] m, final long[] n)
    {
        final int[] mIndex = {
            (int)m[0] >>> 16,
            (int)m[0] & 0xffff,
            (int)m[1] >>> 16,
            (int)m[1] & 0xffff
        };

        final int[] nIndex = {
            (int)n[0] >>> 16,
            (int)n[0] & 0xffff,
            (int)n[1] >>> 16,
            (int)n[1] & 0xffff
        };

        final int[] orIndex = {0,0,0,0};

        orIndex[3] += mIndex[3] + nIndex[3];
        orIndex[2] += orIndex[3] >>> 16;
        orIndex[3] &= 0xffff;

        orIndex[2] += mIndex[2] + nIndex[2];
        orIndex[1] += orIndex[2] >>> 16;
        orIndex[2] &= 0xffff;

        orIndex[1] += mIndex[1] + nIndex[1];
        orIndex[0] += orIndex[1] >>> 16;
        orIndex[1] &= 0xffff;

        orIndex[0] += (mIndex[0] + nIndex[0]);
        orIndex[0] &= 0xffff;

        return new long[]{
            (long)orIndex[0] << 16 | orIndex[1],
            (long)orIndex[2] << 16 | orIndex[3]
        };
    }

    /**
     * Shifts left by n modulo 64 and fills with zeros. For n of 32 or more, the low half moves up
     * and the low half becomes 0. A shift of 0 returns the same array, not a copy.
     */
    private static long[] x64LeftShift(final long[] m, int n) {
        n %= 64;

        if(n == 0) {
            return m;
        }else if(n < 32) {
            return new long[]{
                (m[0] << n | m[1] >>> 32 - n),
                m[1] << n
            };
        }else{
            return new long[]{
                (m[1] << n - 32),
                0
            };
        }
    }

    /**
     * Runs three rounds that xor the low half with the high half shifted right by one, read as
     * unsigned through >>>, with a multiply by a fixed pair between each round.
     */
    private static long[] x64Fmix(final long[] h) {
        long[] returnVal = x64Xor(h, new long[]{ 0, (int)h[0] >>> 1 });
        returnVal = x64Multiply(returnVal, new long[]{ 0xff51afd7, 0xed558ccd });
        returnVal = x64Xor(returnVal, new long[]{ 0, (int)returnVal[0] >>> 1 });
        returnVal = x64Multiply(returnVal, new long[]{ 0xc4ceb9fe, 0x1a85ec53 });
        returnVal = x64Xor(returnVal, new long[]{ 0, (int)returnVal[0]>>>1 });

        return returnVal;
    }

    /**
     * Reads an int's 32 bits as unsigned, e.g. -1 becomes 4294967295, so Long.toString(..., 16)
     * prints "ffffffff" with no minus sign.
     */
    private static long unsignedLong(int x) {
        return ((long)x & 0x00000000ffffffffL);
    }
}
