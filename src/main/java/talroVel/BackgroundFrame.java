/*
 * Frame that spans the whole logic game area from the origin.
 */
package talroVel;

final public class BackgroundFrame extends Frame {
	
	public BackgroundFrame(BasicGame game) {
		super(game,ElfType.BACKGROUND,0,0,game.Logic_Game_Width,game.Logic_Game_Height);
	}
	public boolean isValid(){
		return true;
	}
}
