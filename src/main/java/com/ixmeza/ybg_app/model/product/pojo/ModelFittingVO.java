/*
 * Holds an X and Y integer pair, a Size, a modelView string and a list of FlowerVO entries, with
 * plain getters and setters and no toString of its own.
 */
package com.ixmeza.ybg_app.model.product.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

import java.util.ArrayList;

public class ModelFittingVO extends BaseVO {

	/**
	 * Capitalised field names let setX, setY and setSize assign without this., because the
	 * parameters x, y and size differ from the fields only in case.
	 */
	private int X;
	private int Y;
	private Double Size;
	private String modelView;

	private ArrayList<FlowerVO> flowerVOs;

	public ArrayList<FlowerVO> getFlowerVOs() {
		return flowerVOs;
	}

	public void setFlowerVOs(ArrayList<FlowerVO> flowerVOs) {
		this.flowerVOs = flowerVOs;
	}

	public int getX() {
		return X;
	}

	public void setX(int x) {
		X = x;
	}

	public int getY() {
		return Y;
	}

	public void setY(int y) {
		Y = y;
	}

	public Double getSize() {
		return Size;
	}

	public void setSize(Double size) {
		Size = size;
	}

	public String getModelView() {
		return modelView;
	}

	public void setModelView(String modelView) {
		this.modelView = modelView;
	}
}
