package com.lanneto.guiadeexames;

import backend.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs each test under Robolectric with the backend stand-in started. */
@RunWith(RobolectricTestRunner.class)
public abstract class WithBackend {

	protected BackendStub server;

	@Before
	public void start() throws Exception {
		server = new BackendStub(0);
	}

	@After
	public void stop() {
		server.stop();
	}
}
