/*
 * Stand-in for the native library that the program loads under its hidden name ("" -> lib.so).
 * It is no camera driver: a plain camera that keeps a count of pictures in memory and writes
 * picture i as a generated XBM image, and the machine's process list read from /proc.
 */
#include <jni.h>
#include <ctype.h>
#include <dirent.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define CAPACITY 64
#define WIDTH 160
#define HEIGHT 120

static int pictures;

JNIEXPORT jint JNICALL Java_obvirix_CameraMethod_snapshot(JNIEnv *env, jclass cls)
{
    if (pictures >= CAPACITY)
        return 0;
    return ++pictures;
}

/* Writes picture index (1..pictures) as an XBM image, a format the AWT toolkit reads: stripes whose
   width and offset differ with the index. 0 on failure. */
JNIEXPORT jint JNICALL Java_obvirix_CameraMethod_saveImage(JNIEnv *env, jclass cls, jint index, jstring name)
{
    const char *path;
    FILE *out;
    int x, y, ok;
    if (index < 1 || index > pictures || name == NULL)
        return 0;
    path = (*env)->GetStringUTFChars(env, name, NULL);
    out = fopen(path, "w");
    (*env)->ReleaseStringUTFChars(env, name, path);
    if (out == NULL)
        return 0;
    fprintf(out, "#define shot_width %d\n#define shot_height %d\nstatic char shot_bits[] = {\n", WIDTH, HEIGHT);
    for (y = 0; y < HEIGHT; y++)
        for (x = 0; x < WIDTH; x += 8) {
            int bit, byte = 0;
            for (bit = 0; bit < 8; bit++)
                if (((x + bit + index * 7) / (4 + index % 5) + y / 10) % 2)
                    byte |= 1 << bit;
            fprintf(out, "0x%02x,", byte);
        }
    fprintf(out, "};\n");
    ok = ferror(out) == 0;
    return fclose(out) == 0 && ok;
}

JNIEXPORT jint JNICALL Java_obvirix_CameraMethod_freeMemory(JNIEnv *env, jclass cls)
{
    return (CAPACITY - pictures) * WIDTH * HEIGHT * 3;
}

JNIEXPORT jint JNICALL Java_obvirix_CameraMethod_resolution(JNIEnv *env, jclass cls)
{
    return WIDTH * HEIGHT;
}

JNIEXPORT jint JNICALL Java_obvirix_CameraMethod_totalFrames(JNIEnv *env, jclass cls)
{
    return pictures;
}

JNIEXPORT jint JNICALL Java_obvirix_CameraMethod_leftFrames(JNIEnv *env, jclass cls)
{
    return CAPACITY - pictures;
}

/* Adds the name and id of each process in /proc to the two lists; gives the count. */
JNIEXPORT jint JNICALL Java_otherapi32_PsVisit_enumPs(JNIEnv *env, jclass cls, jobject names, jobject ids)
{
    jclass listClass = (*env)->FindClass(env, "java/util/ArrayList");
    jmethodID add = (*env)->GetMethodID(env, listClass, "add", "(Ljava/lang/Object;)Z");
    jclass integerClass = (*env)->FindClass(env, "java/lang/Integer");
    jmethodID valueOf = (*env)->GetStaticMethodID(env, integerClass, "valueOf", "(I)Ljava/lang/Integer;");
    DIR *proc = opendir("/proc");
    struct dirent *entry;
    int count = 0;
    if (proc == NULL)
        return 0;
    while ((entry = readdir(proc)) != NULL) {
        char path[300], comm[256];
        FILE *in;
        if (!isdigit((unsigned char) entry->d_name[0]))
            continue;
        snprintf(path, sizeof path, "/proc/%s/comm", entry->d_name);
        in = fopen(path, "r");
        if (in == NULL)
            continue;
        if (fgets(comm, sizeof comm, in) != NULL) {
            comm[strcspn(comm, "\n")] = 0;
            (*env)->CallBooleanMethod(env, names, add, (*env)->NewStringUTF(env, comm));
            (*env)->CallBooleanMethod(env, ids, add,
                (*env)->CallStaticObjectMethod(env, integerClass, valueOf, atoi(entry->d_name)));
            count++;
        }
        fclose(in);
    }
    closedir(proc);
    return count;
}
