/*
 * Keeps frames in ascending ordinal order and drives their per-tick calls. add only queues a frame
 * under mLock, and calc merges the queue before calling calc on each frame, destroying and
 * removing frames that report invalid. While fake-paused, calc and feedback do nothing, but draw
 * still renders every frame in list order. Only mAddList is guarded by the lock.
 */
package talroVel;

import android.graphics.Canvas;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

public class FrameList {
	private LinkedList<Frame> mList = new LinkedList<Frame>();
	private LinkedList<Frame> mAddList = new LinkedList<Frame>();

	private Object mLock = new Object();

	protected void addStraight(Frame pictureFrame) {
		mList.add(pictureFrame);
	}

	public void add(Frame pictureFrame) {
		synchronized (mLock) {
			mAddList.add(pictureFrame);
		}
	}

	public void draw(Canvas canvas) {
		Iterator<Frame> it = mList.iterator();
		while (it.hasNext())
			it.next().draw(canvas);
	}

	private boolean mFakePause;
	public void feedback() {
		if (!mFakePause) {
			Iterator<Frame> it = mList.iterator();
			while (it.hasNext())
				it.next().feedback();
		}
	}

	public void calc() {
		if (!mFakePause) {
			adds();
			Iterator<Frame> it = mList.iterator();
			Frame frame;
			while (it.hasNext()) {
				frame = it.next();
				frame.calc();
				// Checked after calc, so a frame that turns invalid during its own calc is
				// destroyed in the same tick.
				if (!frame.isValid()) {
					frame.destroy();
					it.remove();
				}
			}
		}
	}

	private void adds() {
		synchronized (mLock) {
			Iterator<Frame> it = mAddList.iterator();
			while (it.hasNext()) {
				Frame p = null;
				Frame pAdd = it.next();
				ListIterator<Frame> it2 = mList.listIterator();
				while (it2.hasNext()) {
					p = it2.next();
					// Insert before the first frame with a larger ordinal, so equal ordinals keep
					// arrival order: adding 2 to [0,2,5] gives [0,2,2,5] with the new frame after
					// the old 2.
					if (p.ordinal() > pAdd.ordinal()) {
						// previous steps back over p so that add places pAdd in front of it.
						it2.previous();
						it2.add(pAdd);
						pAdd = null;
						break;
					}
				}
				// No larger ordinal was found and the iterator is at the end, so this appends.
				if (pAdd != null)
					it2.add(pAdd);
			}
			mAddList.clear();
		}
	}

	/**
	 * Returns the live list itself, not a copy.
	 */
	public final LinkedList<Frame> getList() {
		return mList;
	}

	private IOrdinal type = null;
	public final LinkedList<Frame> getList(IOrdinal iOrdinal) {
		LinkedList<Frame> list = new LinkedList<Frame>();
		for (Frame s : this.mList)
			if (s.ordinal() == iOrdinal.ordinal()) {
				list.addLast(s);
			}
		return list;
	}

	public void destroy() {
	}

	/**
	 * Stays valid while frames are only queued, before the next calc merges them.
	 */
	public boolean isValid() {
		synchronized (mLock) {
			return (!mList.isEmpty()) || (!mAddList.isEmpty());
		}
	}

	public int ordinal() {
		return type.ordinal();
	}
	
	public IOrdinal getType()
	{
		return type;
	}
	
	public FrameList() {
	}

	public void fakePause()
	{
		this.mFakePause = true;
	}
	
	public void fakeResume()
	{
		this.mFakePause = false;
	}
}
