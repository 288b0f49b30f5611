/*
 * Queues Commands from any thread and replays them in arrival order through the game's explicate
 * on flush, then empties the queue; both methods lock the cache, so writes cannot interleave with
 * a flush.
 */
package talroVel;

import java.util.Iterator;
import java.util.LinkedList;

public class Cache {
	private LinkedList<Command> mList = new LinkedList<Command>();
	private BasicGame mGame;

	public Cache(BasicGame game) {
		mGame = game;
	}

	protected synchronized void flush() {
		Iterator<Command> iter = mList.iterator();
		while (iter.hasNext()) {
			Command com = iter.next();
			mGame.explicate(com);
		}
		mList.clear();
	}

	public synchronized void writeToCache(Command command) {
		mList.addLast(command);
	}
}
