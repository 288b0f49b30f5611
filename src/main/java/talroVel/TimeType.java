/*
 * Single-constant enum ordering type; TIME_COUNT, the first constant, has ordinal 0.
 */
package talroVel;

/**
 * 
 * 一个时钟的枚举类型
 * 
 */
enum TimeType implements IOrdinal {
	TIME_COUNT;
}
