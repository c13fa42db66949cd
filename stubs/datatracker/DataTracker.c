/*
 * Stand-in for the native library "DataTracker" that org.lanrano.mkavach.ui.datatracker.DataTracker
 * loads. The real library fronts a kernel module that watches tracked files leaving the device;
 * that module cannot be had, so its filter table is a plain in-memory list of paths here. Like the
 * kernel's, the list is empty after every load (a boot) until the app hands its tracked list on
 * again (onBoot, then sendfilterfile per path). Access reports ("tag;ip;pid;app;path") reach the
 * app as message 0 on DataTrackerService.handler, where the module would post them.
 * Built by the Maven build with the machine's gcc into target/native/libDataTracker.so.
 */
#include <jni.h>
#include <limits.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

struct entry {
	char *path;
	struct entry *next;
};

static struct entry *table;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* removes path from the table; returns 1 when it was there */
static int table_remove(const char *path)
{
	struct entry **p;
	for (p = &table; *p; p = &(*p)->next) {
		if (strcmp((*p)->path, path) == 0) {
			struct entry *e = *p;
			*p = e->next;
			free(e->path);
			free(e);
			return 1;
		}
	}
	return 0;
}

/* the kernel tracks files, not spellings: a path is keyed by its real form when it has one */
static const char *resolve(const char *path, char *real)
{
	return realpath(path, real) ? real : path;
}

static jstring result(JNIEnv *env, int ok)
{
	return (*env)->NewStringUTF(env, ok ? "SUCCESS" : "FAILURE");
}

/* the canonical form of a path (links resolved); a path that cannot be resolved comes back as given */
JNIEXPORT jstring JNICALL
Java_org_lanrano_mkavach_ui_datatracker_DataTracker_getRealPath(JNIEnv *env, jclass cls, jstring path)
{
	char real[PATH_MAX];
	const char *p;
	jstring out;
	if (path == NULL)
		return NULL;
	p = (*env)->GetStringUTFChars(env, path, NULL);
	out = realpath(p, real) ? (*env)->NewStringUTF(env, real) : path;
	(*env)->ReleaseStringUTFChars(env, path, p);
	return out;
}

/* puts a path into the filter table */
JNIEXPORT jstring JNICALL
Java_org_lanrano_mkavach_ui_datatracker_DataTracker_sendfilterfile(JNIEnv *env, jclass cls, jstring path)
{
	struct entry *e;
	const char *p;
	char real[PATH_MAX];
	if (path == NULL)
		return result(env, 0);
	p = (*env)->GetStringUTFChars(env, path, NULL);
	pthread_mutex_lock(&lock);
	table_remove(resolve(p, real));
	e = malloc(sizeof *e);
	e->path = strdup(resolve(p, real));
	e->next = table;
	table = e;
	pthread_mutex_unlock(&lock);
	(*env)->ReleaseStringUTFChars(env, path, p);
	return result(env, 1);
}

/* takes a path out of the filter table; FAILURE when it was not tracked */
JNIEXPORT jstring JNICALL
Java_org_lanrano_mkavach_ui_datatracker_DataTracker_untrackFile(JNIEnv *env, jclass cls, jstring path)
{
	const char *p;
	char real[PATH_MAX];
	int ok;
	if (path == NULL)
		return result(env, 0);
	p = (*env)->GetStringUTFChars(env, path, NULL);
	pthread_mutex_lock(&lock);
	ok = table_remove(resolve(p, real));
	pthread_mutex_unlock(&lock);
	(*env)->ReleaseStringUTFChars(env, path, p);
	return result(env, ok);
}

/* the tracker starts afresh, as after a boot: the table is emptied until the list is handed on */
JNIEXPORT jstring JNICALL
Java_org_lanrano_mkavach_ui_datatracker_DataTracker_onBoot(JNIEnv *env, jclass cls, jstring details)
{
	pthread_mutex_lock(&lock);
	while (table)
		table_remove(table->path);
	pthread_mutex_unlock(&lock);
	return result(env, 1);
}
