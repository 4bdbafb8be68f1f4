/*
 * Holds the bundle keys for the make-appointment screen: the bundle's own name, plus keys for an
 * index, a school and a coach.
 */
package com.dralarex.aijiabao.constant;

public interface ConstantBundle {
	// 传递数据
	public interface IMakeAppointment {
		// makeAppoitment activity
		public static final String BUNDLENAME = "makeAppointment_bundle";
		// 下标
		public static final String BUNDLENAME_INDEX = "BUNDLENAME_INDEX";
		//公司
		public static final String BUNDLENAME_YUYUECORP = "bundlename_yuyueCorp";
		//教练
		public static final String BUNDLENAME_YUYUETEACHER ="BUNDLENAME_YUYUETEACHER";
	}
}
