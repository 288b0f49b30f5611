/*
 * Serializable sound settings: effect volume and whether background music is muted.
 */
package talroVel;

import java.io.Serializable;

class SoundData implements Serializable{
	private static final long serialVersionUID = 1L;
	public float StreamVolume = 1.0f;
	public boolean IsPlayerMute = false;
}
