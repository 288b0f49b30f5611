/*
 * Ordinal source whose ordinal is always -2.
 */
package talroVel;

class BackgroundType implements IOrdinal {
	@Override
	public int ordinal() {
		return -2;
	}
}
