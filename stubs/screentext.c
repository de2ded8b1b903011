/*
 * Stand-in for the native screentext library, which watches the screen for text. Its screen is the
 * file named by SCREENTEXT_FEED: while a monitor is registered, each line read from it is reported
 * to the monitor that registered last, as text from prvDummy at 0,0.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static JavaVM *jvm;
static jobject monitor;
static jmethodID onText;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static void *ReadFeed(void *path)
{
	JNIEnv *env;
	FILE *feed = fopen(path, "r");
	char line[4096];
	(*jvm)->AttachCurrentThreadAsDaemon(jvm, (void **)&env, NULL);
	while (feed != NULL && fgets(line, sizeof line, feed) != NULL)
	{
		line[strcspn(line, "\n")] = 0;
		pthread_mutex_lock(&lock);
		jobject target = (*env)->NewLocalRef(env, monitor);
		pthread_mutex_unlock(&lock);
		if (target != NULL)
		{
			jstring text = (*env)->NewStringUTF(env, line);
			(*env)->CallBooleanMethod(env, target, onText, text, 100, 0, 0, 0);
			(*env)->DeleteLocalRef(env, text);
			(*env)->DeleteLocalRef(env, target);
		}
	}
	return NULL;
}

JNIEXPORT jboolean JNICALL Java_com_seltavia_screentextj_ScreenTextMonitor_RegisterMonitor(JNIEnv *env, jobject obj, jint key, jint delay)
{
	char *path = getenv("SCREENTEXT_FEED");
	pthread_t reader;
	fprintf(stderr, "screentext: monitoring with key %d, delay %d\n", key, delay);
	pthread_mutex_lock(&lock);
	(*env)->DeleteGlobalRef(env, monitor);
	monitor = (*env)->NewGlobalRef(env, obj);
	if (jvm == NULL && path != NULL)
	{
		onText = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, obj), "OnText", "(Ljava/lang/String;IIII)Z");
		(*env)->GetJavaVM(env, &jvm);
		pthread_create(&reader, NULL, ReadFeed, path);
	}
	pthread_mutex_unlock(&lock);
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_seltavia_screentextj_ScreenTextMonitor_UnRegisterMonitor(JNIEnv *env, jobject obj)
{
	fprintf(stderr, "screentext: unregistered\n");
	pthread_mutex_lock(&lock);
	(*env)->DeleteGlobalRef(env, monitor);
	monitor = NULL;
	pthread_mutex_unlock(&lock);
	return JNI_TRUE;
}
