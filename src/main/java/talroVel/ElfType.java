/*
 * IOrdinal keys in declaration order; moving a constant shifts the ordinals after it.
 */
package talroVel;

public enum ElfType implements IOrdinal{BOTTON_LAYER,
	LAYER_0,
	BACKGROUND,
	LAYER_1,
	MEDIUM_SHOT,
	LAYER_2,
	FROEGROUND,
	LAYER_3,
	TOP_LAYER,
	
	FOREGROUND_BUTTON,
	LAYER_BUTTON_0,
	BUTTON,
	LAYER_BUTTON_1,
	AREA,
	LAYER_BUTTON_2,
	BACKGROUND_BUTTON;}
