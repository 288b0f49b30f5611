/*
 * Holds child sprites ordered by ascending ordinal and acts as one sprite itself, passing draw,
 * feedback, calc and destroy down to each child. New sprites wait in a pending list until the next
 * calc, which merges them into the ordered list and then drops children that report themselves
 * invalid after calculating. Only the pending list and the validity check take the lock, so add
 * can come from another thread while draw and calc read the main list.
 */
package talroVel;

import android.graphics.Canvas;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * 
 * 这里实现了，SpriteList的基本功能。。
 * 
 * 
 * 要实现的功能：
 * 
 * 可以存储ISprite数据
 * 
 * 存储的ISprite数据可以在calc的时候，删除无用的数据
 * 
 * 存储ISprite数据按照顺序存储,可以依据IOrdinal.
 * 
 */
public class SpriteList implements ISprite {
	/**
	 * 存储数据
	 */
	private LinkedList<ISprite> mList = new LinkedList<ISprite>();

	/**
	 * 存储待添加的Sprite
	 */
	private LinkedList<ISprite> mAddList = new LinkedList<ISprite>();

	/**
	 * Guards the pending list shared by add, the merge at the start of calc, and isValid.
	 */
	private Object mLock = new Object();

	/**
	 * 
	 * @param type
	 *            里面的ISprite的类型
	 */
	public SpriteList(IOrdinal type) {
		super();
		this.type = type;
	}

	/**
	 * 这里的type代表这里的ISprite的类型
	 */
	private IOrdinal type;

	/**
	 * 添加新的Sprite对象，会在下一次calc时按顺序加入列表<br/>
	 * 所以你可以设置这个对象的任何属性之后，再加入渲染层中。
	 * 
	 * 注意：此处会加锁。。。。
	 */
	public void add(ISprite sprite) {
		synchronized (mLock) {
			ListIterator<ISprite> it = mAddList.listIterator();
			while (it.hasNext()) {
				ISprite li = it.next();
				// The strictly greater comparison keeps sprites with equal ordinals in the order
				// they were added.
				if (li.ordinal() > sprite.ordinal()) {
					it.previous();
					it.add(sprite);
					return;
				}
			}
			it.add(sprite);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		Iterator<ISprite> it = mList.iterator();
		while (it.hasNext()) {
			ISprite sprite = it.next();
			sprite.draw(canvas);
		}
	}

	@Override
	public void feedback() {
		Iterator<ISprite> it = mList.iterator();
		while (it.hasNext()) {
			ISprite sprite = it.next();
			sprite.feedback();
		}
	}

	@Override
	public void calc() {
		// 这里加入之前的Sprite
		adds();

		// Each child calculates first and is then checked, so a child that turns invalid is
		// destroyed and removed in the same pass.
		Iterator<ISprite> it = mList.iterator();
		while (it.hasNext()) {
			ISprite sprite = it.next();
			sprite.calc();
			if (!sprite.isValid()) {
				sprite.destroy();
				it.remove();
			}
		}
	}

	private void adds() {
		synchronized (mLock) {
			Iterator<ISprite> it = mAddList.iterator();
			while (it.hasNext()) {
				// 这个sprite是临时存储在列表里面的，是之前新增的
				ISprite sprite = it.next();

				// 老sprite，是之前存在的sprite，要往里面查找合适的位置
				ListIterator<ISprite> it2 = mList.listIterator();
				// 查找排序合适的位置
				while (it2.hasNext()) {
					ISprite li2 = it2.next();
					if (li2.ordinal() > sprite.ordinal()) {
						it2.previous();
						it2.add(sprite);
						// Nulling the local marks the sprite as placed so it is not appended again
						// after the search.
						sprite = null;
						break;
					}
				}

				// 在新的列表的最底部，
				if (sprite != null) {
					it2.add(sprite);
				}
			}
			// An add waiting on the lock runs after this clear, so its sprite goes into the next
			// merge instead of being lost.
			mAddList.clear();
		}
	}

	/**
	 * 返回内部存储的列表本身，对它的修改会直接影响这里的数据
	 */
	public final LinkedList<ISprite> getList() {
		return mList;
	}

	/**
	 * 
	 * 针对Layer设计的方法，必须是Layer的IOrdinal才能有用。。
	 * 
	 * @return 与iOrdinal序号相同的Sprite组成的新列表
	 */
	public final LinkedList<ISprite> getList(IOrdinal iOrdinal) {
		LinkedList<ISprite> list = new LinkedList<ISprite>();
		Iterator<ISprite> it = mList.iterator();
		while (it.hasNext()) {
			ISprite li = it.next();
			// Compares ordinals only, copying every sprite that shares the given ordinal into a
			// new list the caller may change freely.
			if (li.ordinal() == iOrdinal.ordinal()) {
				list.addLast(li);
			}
		}
		return list;
	}

	@Override
	public void destroy() {
		Iterator<ISprite> it = mList.iterator();
		while (it.hasNext()) {
			ISprite sprite = it.next();
			sprite.destroy();
		}
	}

	@Override
	public boolean isValid() {
		synchronized (mLock) {
			// A list holding only pending sprites still counts as valid, so a parent SpriteList
			// does not drop it before its first calc.
			if (mList.isEmpty() && mAddList.isEmpty()) {
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public int ordinal() {
		return type.ordinal();
	}

	public IOrdinal getType() {
		return type;
	}
}
