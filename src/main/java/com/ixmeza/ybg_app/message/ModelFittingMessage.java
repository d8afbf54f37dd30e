/*
 * Plain holder with a getter and setter per id; being Long rather than long, each id can hold null
 * when not set.
 */
package com.ixmeza.ybg_app.message;

/**
 * The model or the colour picked in ModelListActivity for ModelFittingActivity. An id that was not
 * picked stays null.
 */
public class ModelFittingMessage {
	private Long modelId;
	private Long colorId;

	public Long getModelId() {
		return modelId;
	}
	public void setModelId(Long modelId) {
		this.modelId = modelId;
	}
	public Long getColorId() {
		return colorId;
	}
	public void setColorId(Long colorId) {
		this.colorId = colorId;
	}
}
