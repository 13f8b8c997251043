/*
 * Stand-in for the native runtime libraries libjcomod64.so and libjcomod-ipc64.so (built from
 * this one source). It does no document work: every native of OfficeStub is handed on to the
 * Java class standin.JComodRuntime, which keeps the handles and their properties, answers
 * versions and errors, logs each job function run and plays back the host script. Callbacks go
 * the other way, from standin.JComodRuntime.callback to OfficeStub.callback.
 */
#include <jni.h>

static jclass runtime(JNIEnv *env)
{
	return (*env)->FindClass(env, "standin/JComodRuntime");
}

static jboolean forward(JNIEnv *env, jlong mq, jobjectArray message)
{
	jclass cls = runtime(env);
	jmethodID m = (*env)->GetStaticMethodID(env, cls, "execute", "(J[[B)Z");
	return (*env)->CallStaticBooleanMethod(env, cls, m, mq, message);
}

JNIEXPORT jboolean JNICALL Java_com_torlalor_comod_jobs_OfficeStub_execute___3_3BLjava_awt_Component_2(
	JNIEnv *env, jclass cls, jobjectArray message, jobject component)
{
	return forward(env, 0, message);
}

JNIEXPORT jboolean JNICALL Java_com_torlalor_comod_jobs_OfficeStub_execute__J_3_3BLjava_awt_Component_2(
	JNIEnv *env, jclass cls, jlong mq, jobjectArray message, jobject component)
{
	return forward(env, mq, message);
}

JNIEXPORT jlong JNICALL Java_com_torlalor_comod_jobs_OfficeStub_createIpcMessageQueue(JNIEnv *env, jclass cls,
	jstring jniJarPath, jint threads, jint messageMaxSize, jint messages, jstring nativeLibPath)
{
	jclass rt = runtime(env);
	jmethodID m = (*env)->GetStaticMethodID(env, rt, "createQueue", "()J");
	return (*env)->CallStaticLongMethod(env, rt, m);
}

JNIEXPORT jstring JNICALL Java_com_torlalor_comod_jobs_OfficeStub_getMqName(JNIEnv *env, jclass cls, jlong mq)
{
	jclass rt = runtime(env);
	jmethodID m = (*env)->GetStaticMethodID(env, rt, "getQueueName", "(J)Ljava/lang/String;");
	return (jstring) (*env)->CallStaticObjectMethod(env, rt, m, mq);
}

JNIEXPORT jboolean JNICALL Java_com_torlalor_comod_jobs_OfficeStub_resetMq(JNIEnv *env, jclass cls,
	jlong mq, jint messageMaxSize, jint messages)
{
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_torlalor_comod_jobs_OfficeStub_setNativeLibPath(JNIEnv *env, jclass cls, jstring path)
{
	return JNI_TRUE;
}

/* The runtime calls the Java side back: OfficeStub.callback(byte[][]). */
JNIEXPORT jboolean JNICALL Java_standin_JComodRuntime_callback(JNIEnv *env, jclass cls, jobjectArray args)
{
	jclass stub = (*env)->FindClass(env, "com/torlalor/comod/jobs/OfficeStub");
	jmethodID m = (*env)->GetStaticMethodID(env, stub, "callback", "([[B)Z");
	return (*env)->CallStaticBooleanMethod(env, stub, m, args);
}
