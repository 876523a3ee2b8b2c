package com.pelmetra.editphotoartcollage.pager;

/**
 * The frames that GridViewPager shows: ChooseOptionAct sets them before it starts it, and GridViewPager keeps them in its saved state.
 */
public class TestTopics {
	/**
	 * These arrays run in parallel: index pos gives one frame's slot count, grid picture and
	 * layout.
	 */
	public static int[] imageCount, ImageIds, layoutArry;
}
