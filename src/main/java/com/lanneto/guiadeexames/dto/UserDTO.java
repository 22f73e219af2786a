package com.lanneto.guiadeexames.dto;

/**
 * A user as the server holds it: its id and its purchase status (0 while unpaid).
 */
public class UserDTO {

	private int id;
	private int status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
