/*
 * The largest int sorts this after every other ordinal, so ordered lists place it last, on top.
 */
package talroVel;

/**
 * 
 * 一个屏幕或者说是layer、SpriteList 之类的其他对象最上面的一层，最大啊！<br/>
 * 
 * 
 */
class TopType implements IOrdinal {
	@Override
	public int ordinal() {
		return Integer.MAX_VALUE;
	}
}
