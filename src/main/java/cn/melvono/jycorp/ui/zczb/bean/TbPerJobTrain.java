package cn.melvono.jycorp.ui.zczb.bean;

/**
 * 岗位培训（检查前阅读1分钟）的一条内容：标题和正文。
 */
public class TbPerJobTrain {

	/**
	 * Not Serializable, unlike the other beans here, so it cannot go into an Intent as a
	 * Serializable extra.
	 */
	private String trainTitle;// 标题
	private String trainContent;// 内容

	public String getTrainTitle() {
		return trainTitle;
	}

	public void setTrainTitle(String trainTitle) {
		this.trainTitle = trainTitle;
	}

	public String getTrainContent() {
		return trainContent;
	}

	public void setTrainContent(String trainContent) {
		this.trainContent = trainContent;
	}
}
