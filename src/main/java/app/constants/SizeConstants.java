/*
 * Defines seven shared CastSession2 constants from three integers each; the first two rise from
 * tiny to max, and the third counts 0 to 6 in order.
 */
package app.constants;

/**
 * Being abstract, this class cannot be instantiated directly.
 */
public abstract class SizeConstants {
	public static final CastSession2 sizeTiny = new CastSession2(1, 2, 0);
	public static final CastSession2 sizeSmall = new CastSession2(3, 4, 1);
	public static final CastSession2 sizeMedium = new CastSession2(4, 5, 2);
	public static final CastSession2 sizeLarge = new CastSession2(6, 7, 3);
	public static final CastSession2 sizeLarger = new CastSession2(7, 8, 4);
	public static final CastSession2 sizeHuge = new CastSession2(8, 9, 5);
	public static final CastSession2 sizeMax = new CastSession2(11, 12, 6);
}
