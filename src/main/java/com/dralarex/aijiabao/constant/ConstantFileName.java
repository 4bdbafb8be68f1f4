/*
 * Names stored config files and their keys: the user's profile and token, numbered training-ground
 * files, and the school's name.
 */
package com.dralarex.aijiabao.constant;

public interface ConstantFileName {

	/**
	 * 配置文件UserConfig定义
	 */
	public interface IUserConfig {

		public static final String FILENAME = "UserConfig";

		public static final String ID = "id";

		public static final String USERNAME = "UserName";// 用户名
		
		public static final String MOBILE = "mobile";
		
		public static final String AUTH_TOKEN ="auth_token";
		
		public static final String MEMBER_ID="member_id";
		
		// 训练场个数
		public static final String TRAININGNUM = "TrainingNum";
	}

	// 训练场
	public interface ITraining {
		/**
		 * AppointmentFragment appends an index, so with a stored TrainingNum of 2 it reads
		 * TrainingConfig0 and TrainingConfig1, each holding id, name and coach.
		 */
		public static final String FILENAME = "TrainingConfig";

		public static final String ID = "id";

		public static final String NAME = "name";
		
		public static final String COACH = "coach";

	}
	
	//驾校
	public interface ICorp{
		public static final String FILENAME = "CorpConfig";

		public static final String NAME = "name";
		
		
	}

}
