/*
 * Stand-in for the IPC server process ipcserver64. It takes the message queue name (and the
 * thread count and message size) on its command line and stays alive until it is ended, or
 * until the process that started it closes its standard input. It serves nothing: the stand-in
 * library answers in the Java process.
 */
#include <stdio.h>
#include <unistd.h>

int main(int argc, char *argv[])
{
	char buf[256];
	fprintf(stderr, "[jcomod stand-in] ipcserver on queue %s\n", argc > 1 ? argv[1] : "?");
	while (read(0, buf, sizeof buf) > 0)
		;
	return 0;
}
