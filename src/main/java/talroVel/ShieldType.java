/*
 * Ordinal -1 sorts this below every layer with a non-negative ordinal.
 */
package talroVel;

/**
 * 屏蔽层，处于最底层
 * 
 * 
 */
class ShieldType implements IOrdinal {
	@Override
	public int ordinal() {
		return -1;
	}
}
