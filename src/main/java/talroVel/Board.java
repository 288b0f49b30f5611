/*
 * A Frame that slides in from one side of the screen over STEPS frames, stays put, then slides out
 * and marks itself invalid. calc advances a three-state machine (Appear, Stay, Disappear) one step
 * per call, translating the frame by per-step offsets precomputed by Shift, and then always calls
 * super.calc. Sprites passed to postAdd are held until the appear slide ends and only then added,
 * and setDisappear starts the exit and asks the game to check out every child that handles touch.
 * A translucent Curtain sprite covering the frame is added at construction, and its visibility
 * follows setCurtainValid.
 */
package talroVel;

import android.graphics.Canvas;
import android.graphics.Color;

import java.util.Iterator;
import java.util.LinkedList;

/*
 * 效果: .出现   需要对象实现加载
 */
public class Board extends Frame {
	/**
	 * Direction of travel: for appearing, TO_LEFT starts one game width to the right and moves to
	 * 0; for disappearing, TO_LEFT moves from 0 to minus one game width.
	 */
	public enum Orientation {
		TO_LEFT,
		TO_RIGHT,
		TO_UP,
		TO_DOWN,
	}

	private enum Status {
		Appear, Stay, Disappear
	}

	/**
	 * Starts in Appear so the board animates in from its first calc call.
	 */
	Status mStatus = Status.Appear;
	/**
	 * Per-step offsets indexed by the frame counters, so each array needs at least STEPS entries;
	 * they stay null when no orientation was given, so such a board needs setAppearOrientation or
	 * setDisappearOrientation before calc reaches that state.
	 */
	private float[] mAppearMoveX, mAppearMoveY;
	private float[] mDisappearMoveX, mDisappearMoveY;
	/**
	 * Curtain.isValid reports this value as its own validity.
	 */
	private boolean isCurtainValid = true;

	public void setCurtainValid(boolean valid) {
		isCurtainValid = valid;
	}

	public final int STEPS = 12;
	private int mAppearFrameCount = 0, mDisappearFrameCount = 0;
	private boolean mValid = true;
	private LinkedList<ISprite> mPostList = new LinkedList<ISprite>();

	/**
	 * Appear offsets come from elegantlyInWithHead and disappear offsets from elegantlyIn, each
	 * from a full screen width or height to 0 or the reverse; this repeats setAppearOrientation
	 * and setDisappearOrientation, so keep them in step when changing either.
	 */
	private void initAppearDisappear(Orientation appear, Orientation disappear) {
		if (appear != null)
			switch (appear) {
			case TO_LEFT:
				mAppearMoveX = Shift.elegantlyInWithHead(mGame.Logic_Game_Width,
						0, STEPS);
				mAppearMoveY = Shift.elegantlyInWithHead(0, 0, STEPS);
				break;
			case TO_RIGHT:
				mAppearMoveX = Shift.elegantlyInWithHead(
						-mGame.Logic_Game_Width, 0, STEPS);
				mAppearMoveY = Shift.elegantlyInWithHead(0, 0, STEPS);
				break;
			case TO_UP:
				mAppearMoveX = Shift.elegantlyInWithHead(0, 0, STEPS);
				mAppearMoveY = Shift.elegantlyInWithHead(mGame.Logic_Game_Height,
						0, STEPS);
				break;
			case TO_DOWN:
				mAppearMoveX = Shift.elegantlyInWithHead(0, 0, STEPS);
				mAppearMoveY = Shift.elegantlyInWithHead(
						-mGame.Logic_Game_Height, 0, STEPS);
				break;
			default:
				break;
			}
		if (disappear != null)
			switch (disappear) {
			case TO_LEFT:
				mDisappearMoveX = Shift.elegantlyIn(0,
						-mGame.Logic_Game_Width, STEPS);
				mDisappearMoveY = Shift.elegantlyIn(0, 0, STEPS);
				break;
			case TO_RIGHT:
				mDisappearMoveX = Shift.elegantlyIn(0,
						mGame.Logic_Game_Width, STEPS);
				mDisappearMoveY = Shift.elegantlyIn(0, 0, STEPS);
				break;
			case TO_UP:
				mDisappearMoveX = Shift.elegantlyIn(0, 0, STEPS);
				mDisappearMoveY = Shift.elegantlyIn(0,
						-mGame.Logic_Game_Height, STEPS);
				break;
			case TO_DOWN:
				mDisappearMoveX = Shift.elegantlyIn(0, 0, STEPS);
				mDisappearMoveY = Shift.elegantlyIn(0, mGame.Logic_Game_Height,
						STEPS);
				break;
			default:
				break;
			}
	}

	public Board(BasicGame game, IOrdinal type, int x, int y, int width,
			int height, Orientation appear, Orientation disappear) {
		super(game, type, x, y, width, height);
		initAppearDisappear(appear, disappear);
		add(new Curtain(mGame));
	}

	@Override
	public void calc() {
		// Stay has no case, so a resting board only runs super.calc.
		switch (mStatus) {
		case Appear:
			if (mAppearFrameCount < STEPS) {
				translateFrame(mAppearMoveX[mAppearFrameCount],
						mAppearMoveY[mAppearFrameCount]);
				mAppearFrameCount++;
				break;
			} else {
				popPostList();
				doOnStill();
				mStatus = Status.Stay;
			}
			break;
		case Disappear:
			if (mDisappearFrameCount < STEPS) {
				translateFrame(mDisappearMoveX[mDisappearFrameCount],
						mDisappearMoveY[mDisappearFrameCount]);
				mDisappearFrameCount++;
				break;
			} else {
				doOnDsappear();
				setInvalid();
			}
			break;
		}
		// Runs on every call, after this frame's move.
		super.calc();
	}

	/**
	 * Hooks for subclasses, called when the board comes to rest and when the exit slide has
	 * finished.
	 */
	protected void doOnStill() {
	};

	protected void doOnDsappear() {
	};

	@Override
	public boolean isValid() {
		return mValid;
	}

	public void setInvalid() {
		mValid = false;
	}

	/**
	 * Replaces the exit path; an exit direction must be set before setDisappear if the constructor
	 * got null, and a null argument here throws NullPointerException from the enum switch.
	 */
	public void setDisappearOrientation(Orientation orientation) {
		switch (orientation) {
		case TO_LEFT:
			mDisappearMoveX = Shift.elegantlyIn(0, -mGame.Logic_Game_Width,
					STEPS);
			mDisappearMoveY = Shift.elegantlyIn(0, 0, STEPS);
			break;
		case TO_RIGHT:
			mDisappearMoveX = Shift.elegantlyIn(0, mGame.Logic_Game_Width,
					STEPS);
			mDisappearMoveY = Shift.elegantlyIn(0, 0, STEPS);
			break;
		case TO_UP:
			mDisappearMoveX = Shift.elegantlyIn(0, 0, STEPS);
			mDisappearMoveY = Shift.elegantlyIn(0, -mGame.Logic_Game_Height,
					STEPS);
			break;
		case TO_DOWN:
			mDisappearMoveX = Shift.elegantlyIn(0, 0, STEPS);
			mDisappearMoveY = Shift.elegantlyIn(0, mGame.Logic_Game_Height,
					STEPS);
			break;
		default:
			break;

		}
	}

	public void setAppearOrientation(Orientation orientation) {
		switch (orientation) {
		case TO_LEFT:
			mAppearMoveX = Shift.elegantlyInWithHead(mGame.Logic_Game_Width, 0,
					STEPS);
			mAppearMoveY = Shift.elegantlyInWithHead(0, 0, STEPS);
			break;
		case TO_RIGHT:
			mAppearMoveX = Shift.elegantlyInWithHead(-mGame.Logic_Game_Width,
					0, STEPS);
			mAppearMoveY = Shift.elegantlyInWithHead(0, 0, STEPS);
			break;
		case TO_UP:
			mAppearMoveX = Shift.elegantlyInWithHead(0, 0, STEPS);
			mAppearMoveY = Shift.elegantlyInWithHead(mGame.Logic_Game_Height, 0,
					STEPS);
			break;
		case TO_DOWN:
			mAppearMoveX = Shift.elegantlyInWithHead(0, 0, STEPS);
			mAppearMoveY = Shift.elegantlyInWithHead(-mGame.Logic_Game_Height,
					0, STEPS);
			break;
		default:
			break;
		}
	}

	/**
	 * Switching to Disappear resets nothing, so the exit runs from wherever mDisappearFrameCount
	 * stands.
	 */
	public void setDisappear() {
		mStatus = Status.Disappear;
		checkOutOnTouch();
	}

	/**
	 * Walks the frame's own child list and passes each IOnTouch child to the game.
	 */
	private void checkOutOnTouch() {
		LinkedList<ISprite> list = getList();
		Iterator<ISprite> iter = list.iterator();
		while (iter.hasNext()) {
			ISprite o = iter.next();
			if (o instanceof IOnTouch) {
				mGame.checkOutOnTouch((IOnTouch) o);
			}
		}

	}

	public void postAdd(ISprite o) {
		mPostList.add(o);
	}

	/**
	 * Adds in postAdd order, then clears so a later call adds nothing twice.
	 */
	private void popPostList() {
		for (ISprite sprite : mPostList) {
			add(sprite);
		}
		mPostList.clear();
	}

	class CurtainType implements IOrdinal {
		@Override
		public int ordinal() {
			// Enum ordinals are never negative, so -1 cannot match any sprite type built from an
			// enum.
			return -1;
		}
	}

	class Curtain extends ASprite {
		private ElfRect mRect;

		public Curtain(BasicGame game) {
			super(game, Board.this, new CurtainType());
			// Dark grey at alpha 160 of 255, sized to the frame's basic width and height and
			// centred on it, with width / 16 as the ElfRect's third argument.
			mPaint.setColor(Color.rgb(70, 70, 70));
			mPaint.setAlpha(160);
			mRect = new ElfRect(mFrame.getBaiscWidth(),
					mFrame.getBaiscHeight(), (mFrame.getBaiscWidth() / 16.f));
			mRect.setCentre(mFrame.getBaiscWidth() / 2.f, mFrame
					.getBaiscHeight() / 2.f);
		}

		@Override
		public void draw(Canvas canvas) {
			canvas.drawPath(mRect.getPath(), mPaint);
		}

		@Override
		public boolean isValid() {
			return isCurtainValid;
		}
	}
}
