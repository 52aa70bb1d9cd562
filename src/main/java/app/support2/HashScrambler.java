package app.support2;

public abstract class HashScrambler {
	// Murmur3 32-bit mixing of a single block
	public static int scramble(int norm) {
		// Multiplying as long and casting back keeps the low 32 bits, matching int overflow.
		return (int) (0x1b873593L * Integer.rotateLeft((int) (0xcc9e2d51L * norm), 15));
	}
}
