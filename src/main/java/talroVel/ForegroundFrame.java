/*
 * Whole-game-area frame; isValid always returns true, so FrameList.calc never drops it.
 */
package talroVel;

public final class ForegroundFrame extends Frame {

	public ForegroundFrame(BasicGame game) {
		super(game, ElfType.FROEGROUND, 0, 0, game.Logic_Game_Width, game.Logic_Game_Height);
	}

	@Override
	public boolean isValid() {
		return true;
	}
}
