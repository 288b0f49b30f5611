/*
 * Holds two public values of the same type, set and read directly.
 */
package talroVel;

/**
 * 
 * 存储一对对象~~
 * 
 */
public class Pair<T> {
	public Pair() {
	}
	public T p1;
	public T p2;
}
