/*
 * Click callback that receives the id set on the control that fired it.
 */
package talroVel;

public abstract class ElfOnClickListener {
	public abstract void onClick(int id); 
}
