package com.lanneto.guiadeexames.util;

public class Constants {

	/** The backend's base address: the stand-in in stubs/ on this machine. */
	public static String URL_SERVER = "http://localhost:8089/";

	/** The categoryId values that the server's tests carry. */
	public static class Category {

		public static int getIdBioquimica() {
			return 1;
		}

		public static int getIdHematologia() {
			return 2;
		}

		public static int getIdImunologia() {
			return 3;
		}

		public static int getIdMicrobiologia() {
			return 4;
		}

		public static int getIdParasitologia() {
			return 5;
		}
	}
}
