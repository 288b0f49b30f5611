/*
 * Keeps touch handlers in a list sorted by ascending ordinal and hands each motion event to them
 * in that order until one consumes it. Registration, removal and dispatch are all synchronized on
 * the instance, so a handler registered or removed on another thread waits until a running
 * dispatch finishes.
 */
package talroVel;

import android.view.MotionEvent;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * 
 * 存储OnTouch的对象，他会按顺序分发OnTouch
 * 
 * 此类是线程安全的
 * 
 */
public class OnTouchList {
	// 存储数据
	private LinkedList<Union> mTouchList = new LinkedList<Union>();

	/**
	 * Inserts before the first entry with a strictly larger ordinal, so equal ordinals keep
	 * registration order; e.g. ordinals 1,3,3 plus a new 3 gives 1,3,3,new 3, and with no larger
	 * entry the loop ends at the tail and the new entry is appended.
	 */
	public synchronized void checkInOnTouch(IOnTouch iOnTouch, IOrdinal iOrdinal) {
		ListIterator<Union> it = mTouchList.listIterator();
		while (it.hasNext()) {
			Union u = it.next();
			if (u.iOrdinal.ordinal() > iOrdinal.ordinal()) {
				// Steps back over the larger entry so that add places the new one in front of it.
				it.previous();
				it.add(new Union(iOnTouch, iOrdinal));
				return;
			}
		}
		it.add(new Union(iOnTouch, iOrdinal));
	}

	/**
	 * 注销从注册器里面注册的接口，<br/>
	 * 找到后立刻从列表中删除
	 * 
	 * @return 是否找到并删除了该接口
	 */
	public synchronized boolean checkOutOnTouch(IOnTouch iOnTouch) {
		Iterator<Union> it = mTouchList.iterator();
		boolean result = false;
		while (it.hasNext()) {
			// Matches by identity, and the break means only the first registration of a handler is
			// removed.
			if (it.next().iOnTouch == iOnTouch) {
				it.remove();
				result = true;
				break;
			}
		}
		return result;
	}

	public synchronized boolean onTouchEvent(MotionEvent event) {
		Iterator<Union> it = mTouchList.iterator();
		boolean result = false;
		while (it.hasNext()) {
			Union union = it.next();
			// The first handler returning true ends dispatch, so later, higher-ordinal handlers
			// never see the event.
			if (union.iOnTouch.onTouchEvent(event)) {
				result = true;
				break;
			}
		}
		return result;
	}

	private class Union {
		public Union(IOnTouch iOnTouch, IOrdinal iOrdinal) {
			super();
			this.iOnTouch = iOnTouch;
			this.iOrdinal = iOrdinal;
		}

		IOnTouch iOnTouch;
		IOrdinal iOrdinal;
	}
}
