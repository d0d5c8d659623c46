/*
 * Hashes a string to a 32-character lowercase hex digest. hashString mixes each 16-character block
 * into two 64-bit lanes, folds in any leftover tail, then finalizes both lanes and prints them.
 * Every 64-bit value is a long[2] holding its high and low 32-bit halves, and the arithmetic
 * helpers each work on one such lane; none of them writes into its argument arrays.
 */
package sale.clear.behavior.android;

public final class HashUtils {
	// 128-bit MurmurHash3 over the string, each 64-bit lane kept as two 32-bit halves
	public static String hashString(String value)
	{
		// A null input is hashed as the empty string, so null and "" give the same digest.
		int seed = 31;
		if (value == null)
			value = "";
		seed = Math.max(seed, 0);
		int index = 0;
		// Splits the length into whole 16-character blocks and a tail; e.g. length 20 gives a tail
		// of 4 and len 16, so the loop runs once and the tail switch starts at case 4.
		int lenExFirst16 = value.length() % 16;
		int len = value.length() - lenExFirst16;
		// Both lanes start as the 64-bit value 31: high half 0, low half the seed.
		long[] h1 = { 0L, seed };
		long[] h2 = { 0L, seed };
		long[] k1 = { 0L, 0L };
		long[] k2 = { 0L, 0L };
		// The two multipliers are stored as high and low 32-bit halves, while FIVE, N1 and N2 fit
		// in the low half alone.
		final long[] C1 = { 0x87c37b91L, 0x114253d5L };
		final long[] C2 = { 0x4cf5ad43L, 0x2745937fL };
		final long[] FIVE = { 0L, 5L };
		final long[] N1 = { 0L, 0x52dce729L };
		final long[] N2 = { 0L, 0x38495ab5L };
		while (index < len)
		{
			// Characters index to index+7 go little-endian into k1 and index+8 to index+15 into
			// k2, with the first four of each group in the low half; only the low 8 bits of each
			// code point are kept.
			k1[0] = (Character.codePointAt(value, index + 4) & 0xFFL) | ((Character.codePointAt(value, index + 5) & 0xFFL) << 8) | ((Character.codePointAt(value, index + 6) & 0xFFL) << 16) | (((long) Character.codePointAt(value, index + 7) & 0xFFL) << 24);
			k1[1] = (Character.codePointAt(value, index) & 0xFFL) | ((Character.codePointAt(value, index + 1) & 0xFFL) << 8) | ((Character.codePointAt(value, index + 2) & 0xFFL) << 16) | (((long) Character.codePointAt(value, index + 3) & 0xFFL) << 24);
			k2[0] = (Character.codePointAt(value, index + 12) & 0xFFL) | ((Character.codePointAt(value, index + 13) & 0xFFL) << 8) | ((Character.codePointAt(value, index + 14) & 0xFFL) << 16) | (((long) Character.codePointAt(value, index + 15) & 0xFFL) << 24);
			k2[1] = (Character.codePointAt(value, index + 8) & 0xFFL) | ((Character.codePointAt(value, index + 9) & 0xFFL) << 8) | ((Character.codePointAt(value, index + 10) & 0xFFL) << 16) | (((long) Character.codePointAt(value, index + 11) & 0xFFL) << 24);
			// h1 is finished before h2 is touched, and h2 then adds the new h1, so swapping the
			// two halves of the round would change every digest.
			k1 = multiply128(k1, C1);
			k1 = rotateLeft128(k1, 31);
			k1 = multiply128(k1, C2);
			h1 = xor128(h1, k1);
			h1 = rotateLeft128(h1, 27);
			h1 = add128(h1, h2);
			h1 = multiply128(h1, FIVE);
			h1 = add128(h1, N1);
			k2 = multiply128(k2, C2);
			k2 = rotateLeft128(k2, 33);
			k2 = multiply128(k2, C1);
			h2 = xor128(h2, k2);
			h2 = rotateLeft128(h2, 31);
			h2 = add128(h2, h1);
			h2 = multiply128(h2, FIVE);
			h2 = add128(h2, N2);
			index += 16;
		}
		long[] k3 = { 0L, 0L };
		long[] k4 = { 0L, 0L };
		// Cases have no breaks on purpose: a tail of 9 to 15 fills k4 and mixes it into h2, then
		// falls into cases 8 to 1, which fill k3 and mix it into h1; a tail of 0 skips everything.
		switch (lenExFirst16)
		{
		case 15:
			k4 = xor128(k4, shiftLeft128(new long[]{0L, Character.codePointAt(value, index + 14)}, 48));
		case 14:
			k4 = xor128(k4, shiftLeft128(new long[]{0L, Character.codePointAt(value, index + 13)}, 40));
		case 13:
			k4 = xor128(k4, shiftLeft128(new long[]{0L, Character.codePointAt(value, index + 12)}, 32));
		case 12:
			k4 = xor128(k4, shiftLeft128(new long[]{0L, Character.codePointAt(value, index + 11)}, 24));
		case 11:
			k4 = xor128(k4, shiftLeft128(new long[]{0L, Character.codePointAt(value, index + 10)}, 16));
		case 10:
			k4 = xor128(k4, shiftLeft128(new long[]{0L, Character.codePointAt(value, index + 9)}, 8));
		case 9:
			k4 = xor128(k4, new long[]{0L, Character.codePointAt(value, index + 8)});
			k4 = multiply128(k4, C2);
			k4 = rotateLeft128(k4, 33);
			k4 = multiply128(k4, C1);
			h2 = xor128(h2, k4);
		case 8:
			k3 = xor128(k3, shiftLeft128(new long[]{0L, Character.codePointAt(value, index + 7)}, 56));
		case 7:
			k3 = xor128(k3, shiftLeft128(new long[]{0L, Character.codePointAt(value, index + 6)}, 48));
		case 6:
			k3 = xor128(k3, shiftLeft128(new long[]{0L, Character.codePointAt(value, index + 5)}, 40));
		case 5:
			k3 = xor128(k3, shiftLeft128(new long[]{0L, Character.codePointAt(value, index + 4)}, 32));
		case 4:
			k3 = xor128(k3, shiftLeft128(new long[]{0L, Character.codePointAt(value, index + 3)}, 24));
		case 3:
			k3 = xor128(k3, shiftLeft128(new long[]{0L, Character.codePointAt(value, index + 2)}, 16));
		case 2:
			k3 = xor128(k3, shiftLeft128(new long[]{0L, Character.codePointAt(value, index + 1)}, 8));
		case 1:
			k3 = xor128(k3, new long[]{0L, Character.codePointAt(value, index + 0)});
			k3 = multiply128(k3, C1);
			k3 = rotateLeft128(k3, 31);
			k3 = multiply128(k3, C2);
			h1 = xor128(h1, k3);
		}
		// The length counts chars and is folded into both lanes before the final cross-add and
		// mixing.
		h1 = xor128(h1, new long[]{0L, value.length()});
		h2 = xor128(h2, new long[]{0L, value.length()});
		h1 = add128(h1, h2);
		h2 = add128(h2, h1);
		h1 = finalMix128(h1);
		h2 = finalMix128(h2);
		h1 = add128(h1, h2);
		h2 = add128(h2, h1);
		StringBuilder stringBuilder = new StringBuilder();
		// Each 32-bit half is printed as exactly 8 hex digits, zero-padded; e.g. 0xabc becomes
		// 00000abc, and the four halves in the order h1 high, h1 low, h2 high, h2 low make 32
		// characters.
		stringBuilder.append(String.format("%8s", Long.toString(toUnsignedLong((int)h1[0]), 16)).replace(' ', '0'));
		stringBuilder.append(String.format("%8s", Long.toString(toUnsignedLong((int)h1[1]), 16)).replace(' ', '0'));
		stringBuilder.append(String.format("%8s", Long.toString(toUnsignedLong((int)h2[0]), 16)).replace(' ', '0'));
		stringBuilder.append(String.format("%8s", Long.toString(toUnsignedLong((int)h2[1]), 16)).replace(' ', '0'));

		return stringBuilder.toString();
	}

	/**
	 * Multiplies two 64-bit lanes modulo 2^64 by splitting each into four 16-bit limbs, so every
	 * limb product fits easily in a long. Carries move upward through tmp, and tmp[0] gathers all
	 * terms of weight 2^48 before being masked, which drops anything at 2^64 or above.
	 */
	public static long[] multiply128(long[] value1, long[] value2)
	{
		value1 = new long[] {(((value1[0] & 0xFFFF0000L) >> 16) & 0xFFFFL), ((value1[0] & 0xFFFFL) & 0xFFFFL),
							 ((value1[1] & 0xFFFF0000L) >> 16) & 0xFFFFL, ((value1[1] & 0xFFFF) & 0xFFFFL) };
		value2 = new long[] {(((value2[0] & 0xFFFF0000L) >> 16) & 0xFFFFL), ((value2[0] & 0xFFFFL) & 0xFFFFL),
							 ((value2[1] & 0xFFFF0000L) >> 16) & 0xFFFFL, ((value2[1] & 0xFFFF) & 0xFFFF) };
		long[] tmp = { 0, 0, 0, 0 };
		tmp[3] += value1[3] * value2[3];
		tmp[2] += (tmp[3] >> 16);
		tmp[3] = (tmp[3] & 0xFFFF);
		tmp[2] += (value1[2] * value2[3]);
		tmp[1] += (tmp[2] >> 16);
		tmp[2] = (tmp[2] & 0xFFFF);
		tmp[2] += (value1[3] * value2[2]);
		tmp[1] += (tmp[2] >> 16);
		tmp[2] = (tmp[2] & 0xFFFF);
		tmp[1] += (value1[1] * value2[3]);
		tmp[0] += (tmp[1] >> 16);
		tmp[1] = (tmp[1] & 0xFFFF);
		tmp[1] += (value1[2] * value2[2]);
		tmp[0] += (tmp[1] >> 16);
		tmp[1] = (tmp[1] & 0xFFFF);
		tmp[1] += (value1[3] * value2[1]);
		tmp[0] += (tmp[1] >> 16);
		tmp[1] = (tmp[1] & 0xFFFF);
		tmp[0] += (value1[0] * value2[3]) + (value1[1] * value2[2]) + (value1[2] * value2[1]) + (value1[3] * value2[0]);
		tmp[0] = (tmp[0] & 0xFFFF);
		return new long[]{(tmp[0] << 16) | tmp[1], (tmp[2] << 16) | tmp[3]};
	}

	/**
	 * Rotates a 64-bit lane left: n is reduced mod 64, 32 just swaps the halves, and above 32 the
	 * halves are swapped and then rotated by n-32; e.g. 33 swaps and rotates by 1.
	 */
	public static long[] rotateLeft128(long[] value, int n)
	{
		n = (n % 64);
		long m = (value[0] & 0xffffffff);
		long m2 = value[1]; // the & 0xffffffff is implied
		if (n == 32)
			return new long[]{m2, m};
		else if (n < 32)
			return new long[]{(m << n) | (m2 >> (32 - n)), (m2 << n) | (m >> (32 - n))};
		n -= 32;
		return new long[]{(m2 << n) | (m >> (32 - n)), (m << n) | (m2 >> (32 - n))};
	}

	public static long[] xor128(long[] value1, long[] value2)
	{
		return new long[]{value1[0] ^ value2[0], value1[1] ^ value2[1]};
	}

	/**
	 * Adds two 64-bit lanes modulo 2^64 using the same 16-bit limb split, passing each limb's
	 * overflow to the next higher limb and dropping the top carry.
	 */
	public static long[] add128(long[] value1, long[] value2)
	{
		value1 = new long[] {(((value1[0] & 0xFFFF0000L) >> 16) & 0xFFFFL), ((value1[0] & 0xFFFFL) & 0xFFFFL),
							 ((value1[1] & 0xFFFF0000L) >> 16) & 0xFFFFL, ((value1[1] & 0xFFFF) & 0xFFFFL) };
		value2 = new long[] {(((value2[0] & 0xFFFF0000L) >> 16) & 0xFFFFL), ((value2[0] & 0xFFFFL) & 0xFFFFL),
							 ((value2[1] & 0xFFFF0000L) >> 16) & 0xFFFFL, ((value2[1] & 0xFFFF) & 0xFFFF) };
		long[] tmp = { 0, 0, 0, 0 };
		tmp[3] += value1[3] + value2[3];
		tmp[2] += (tmp[3] >> 16);
		tmp[3] = (tmp[3] & 0xFFFF);
		tmp[2] += value1[2] + value2[2];
		tmp[1] += (tmp[2] >> 16);
		tmp[2] = (tmp[2] & 0xFFFF);
		tmp[1] += value1[1] + value2[1];
		tmp[0] += (tmp[1] >> 16);
		tmp[1] = (tmp[1] & 0xFFFF);
		tmp[0] += value1[0] + value2[0];
		tmp[0] = (tmp[0] & 0xFFFF);
		return new long[]{(tmp[0] << 16) | tmp[1], (tmp[2] << 16) | tmp[3]};
	}

	/**
	 * Shifts a 64-bit lane left; below 32, high bits of the low half move into the high half, and
	 * from 32 upward the low half, shifted by n-32, becomes the high half while the low half
	 * becomes 0. Bits pushed above 32 in a half are ignored later, since multiply128 and add128
	 * read only the low 32 bits of each half.
	 */
	public static long[] shiftLeft128(long[] value, int n)
	{
		n = n % 64;
		if (n == 0)
			return value;
		else if (n < 32)
			return new long[]{(value[0] << n) | (value[1] >> (32 - n)), value[1] << n};
		return new long[]{(value[1] << (n - 32)), 0};
	}

	/**
	 * Final avalanche of one lane: each xor step folds in the lane shifted right by 33 bits, taken
	 * as the high half's low 32 bits shifted right by 1 and placed in the low half, between two
	 * multiplications by fixed 64-bit constants.
	 */
	public static long[] finalMix128(long[] k)
	{
		k = xor128(k, new long[]{0, ((int)k[0]) >>> 1});
		k = multiply128(k, new long[] { 0xFF51AFD7L, 0xED558CCDL });
		k = xor128(k, new long[]{0, ((int)k[0]) >>> 1});
		k = multiply128(k, new long[] { 0xC4CEB9FEL, 0x1A85EC53L });
		return xor128(k, new long[]{0, ((int)k[0]) >>> 1});
	}

	/**
	 * Reads the int as unsigned, e.g. -1 becomes 4294967295, which prints as ffffffff.
	 */
	public static long toUnsignedLong(int x) {
		return ( (long) x ) & 0x00000000ffffffffL;
	}
}
