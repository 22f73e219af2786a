/*
 * Carries one exam: TestWS.getAll fills one from each object of the server's tests array, one
 * setter per JSON key, and TestBO hands it to the screens. categoryId uses the ids of
 * Constants.Category (1 to 5), while category holds the name. Test 8, for instance, has 4 and
 * "Microbiologia". Fields left unset stay 0 or null, as in the object getById returns for an
 * unknown id.
 */
package com.lanneto.guiadeexames.dto;

public class TestDTO {

	/**
	 * This is the server-given id that TestBO.getById looks up, for example 8 for Urocultura.
	 */
	private int id;
	private int categoryId;
	private String category;
	private String title;
	private String material;
	private String coleta;
	private String metodo;
	private String valores;
	private String interferentes;
	private String interpretacao;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public String getColeta() {
		return coleta;
	}

	public void setColeta(String coleta) {
		this.coleta = coleta;
	}

	public String getMetodo() {
		return metodo;
	}

	public void setMetodo(String metodo) {
		this.metodo = metodo;
	}

	public String getValores() {
		return valores;
	}

	public void setValores(String valores) {
		this.valores = valores;
	}

	public String getInterferentes() {
		return interferentes;
	}

	public void setInterferentes(String interferentes) {
		this.interferentes = interferentes;
	}

	public String getInterpretacao() {
		return interpretacao;
	}

	public void setInterpretacao(String interpretacao) {
		this.interpretacao = interpretacao;
	}
}
