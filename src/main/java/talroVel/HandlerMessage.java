/*
 * Message codes for the game's handler; ExitBoard's YES button sends H_Activity_Finish.
 */
package talroVel;

public interface HandlerMessage {
	public static final int H_Game_Over = 0;
	public static final int H_Go_To_Activity = 1;
	public static final int H_Replace_Activity = 2;
	public static final int H_Change_Game = 3;
	public static final int H_Activity_Finish = 4;
}
