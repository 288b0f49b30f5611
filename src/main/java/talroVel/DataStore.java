/*
 * Saves and restores one object with Java serialization at a file path. Every failure is printed
 * and swallowed: load returns null when the file is missing, unreadable or names an unknown class,
 * and store gives the caller no sign of a failed write. Each method closes the object stream on
 * the success path and the file stream in its finally block, where closing an already closed file
 * stream does nothing.
 */
package talroVel;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

public class DataStore {
	public static Object load(String file) {
		Object ret = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (fis != null) {
			ObjectInputStream ois = null;
			try {
				ois = new ObjectInputStream(fis);
				try {
					ret = ois.readObject();
					// Reached only if readObject succeeds, so ret stays null on any read failure.
					ois.close();
				} catch (OptionalDataException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}

	public static void store(String file, Object obj) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (fos != null) {
			ObjectOutputStream oos = null;
			try {
				oos = new ObjectOutputStream(fos);
				// The object graph must be Serializable, or writeObject throws an IOException that
				// is printed here.
				oos.writeObject(obj);
				oos.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
