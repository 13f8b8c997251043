/*
 * Tests Mutex.enterCriticalSection, using proxy jobs that only serve as owners. A section that
 * throws must still free the mutex for another owner. The owner may enter again inside its own
 * section, while any other owner is refused until the outer section ends.
 */
package com.torlalor.tools;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torlalor.comod.jobs.IComodJob;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

class MutexTest
{
	/** A job that only stands for an owner. */
	static IComodJob job()
	{
		// The proxy answers every method with null, so only its identity matters.
		return (IComodJob) Proxy.newProxyInstance(IComodJob.class.getClassLoader(), new Class<?>[] {IComodJob.class}, (p, m, a) -> null);
	}

	@Test
	void aThrowingSectionReleasesTheMutex()
	{
		IComodJob a = job();
		assertThrows(IllegalStateException.class, () -> Mutex.enterCriticalSection(() -> { throw new IllegalStateException(); }, a));
		assertTrue(Mutex.enterCriticalSection(() -> {}, job()));
	}

	@Test
	void theOwnerKeepsTheMutexUntilItsOuterSectionEnds()
	{
		IComodJob a = job(), b = job();
		boolean[] other = new boolean[1];
		assertTrue(Mutex.enterCriticalSection(() -> {
			Mutex.enterCriticalSection(() -> {}, a);
			// On the same thread, b is refused with false rather than being made to wait, which is
			// why this call cannot deadlock.
			other[0] = Mutex.enterCriticalSection(() -> {}, b);
		}, a));
		assertFalse(other[0]);
		assertTrue(Mutex.enterCriticalSection(() -> {}, b));
	}
}
