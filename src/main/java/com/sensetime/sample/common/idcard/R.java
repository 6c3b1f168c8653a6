package com.sensetime.sample.common.idcard;

public final class R {
	public static final class drawable {
        public static final int ic_back = 2131230873;
	}
	public static final class id {
		public static final int camera_preview = 2131296329;
		public static final int img_back = 2131296431;
		public static final int overlay = 2131296539;
		public static final int pb_loading = 2131296546;
	}
	public static final class layout {
		public static final int activity_idcard = 2131427357;
	}
	public static final class string {
		public static final int app_name = 2131623966;
		public static final int scan_success = 2131624084;
		public static final int scan_tip_auto = 2131624085;
		public static final int scan_tip_back = 2131624086;
		public static final int scan_tip_front = 2131624087;
		public static final int source_normal = 2131624092;
		public static final int source_other = 2131624093;
		public static final int source_photocopy = 2131624094;
		public static final int source_ps = 2131624095;
		public static final int source_reversion = 2131624096;
		public static final int source_unknown = 2131624097;
	}
}
