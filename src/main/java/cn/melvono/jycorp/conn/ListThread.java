/*
 * Thread whose run only calls Thread.run, adding no behaviour.
 */
package cn.melvono.jycorp.conn;

public class ListThread extends Thread {

		@Override
		public void run() {
			super.run();
		}
		
	}
