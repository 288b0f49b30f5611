/*
 * Ordinal provider; enums such as ExitBoard.Type satisfy it with their built-in ordinal().
 */
package talroVel;

public interface IOrdinal {
	public int ordinal();
}
