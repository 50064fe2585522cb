package com.garvoto.homestead.employee.utils;

/**
 * 位标记,主要方便权限管理
 *
 */
public class BitMarkUtil {

	/**
	 * long 最高位
	 */
	public final static long HIGHEST_BIT = 0x8000000000000000L;

	/**
	 * Marks are single bits combined with OR.
	 */
	public final static long LOWEST_BIT = 1;

	/**
	 * 增加标记
	 *
	 * @param mark  原标记
	 * @param bitMark 要添加的标记
	 * @return 添加了标记后的 原标记值
	 */
	public static long addMark(long mark, long bitMark) {
		return mark | bitMark;
	}

	/**
	 * 增加添加标记
	 *
	 * @param mark
	 * @param bitMarks
	 * @return 添加了标记后的 原标记值
	 */

	public static long addMarks(long mark, long... bitMarks) {
		// Null or empty varargs return mark unchanged.
		if (bitMarks != null && bitMarks.length > 0) {
			for (long bit : bitMarks) {
				mark = BitMarkUtil.addMark(mark, bit);
			}
		}
		return mark;
	}

	/**
	 * 拥有标记
	 *
	 * @param mark   标记
	 * @param target 要检查的标记
	 * @return
	 */
	public static boolean has(long mark, long target) {
		// For the top bit only bit 63 is compared. Mark 0x8000000000000000L gives true, and mark 1
		// gives false.
		if (target == HIGHEST_BIT) {
			return (mark >>> 63) == (target >>> 63) ? true : false;
		} else {
			// Any shared bit counts, so has(6, 3) is true. A target of 0 always gives false.
			long shared = mark & target;
			return shared != 0 ? true : false;
		}
	}

	/**
	 * 移除标记
	 *
	 * @param mark       标记
	 * @param removeMark 移除的标记
	 * @return
	 */
	public static long remove(long mark, long removeMark) {
		return mark & ~removeMark;
	}
}
