/* Stand-in for the hidden-key native library "constants": placeholder values, Base64-encoded as the callers decode them. */
#include <jni.h>
#include <string.h>

/* Returns the Base64 form of text as a Java string (the form CConstants' callers decode). */
static jstring encoded(JNIEnv *env, const char *text) {
    static const char alphabet[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    char out[256];
    size_t len = strlen(text), o = 0;
    for (size_t i = 0; i < len; i += 3) {
        unsigned v = (unsigned char) text[i] << 16;
        if (i + 1 < len) v |= (unsigned char) text[i + 1] << 8;
        if (i + 2 < len) v |= (unsigned char) text[i + 2];
        out[o++] = alphabet[(v >> 18) & 63];
        out[o++] = alphabet[(v >> 12) & 63];
        out[o++] = i + 1 < len ? alphabet[(v >> 6) & 63] : '=';
        out[o++] = i + 2 < len ? alphabet[v & 63] : '=';
    }
    out[o] = '\0';
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jstring JNICALL Java_com_torrorix_hotdeals_core_data_util_CConstants_getAppFlyerAppId(JNIEnv *env, jobject self) {
    return encoded(env, "placeholder-appsflyer-dev-key");
}

JNIEXPORT jstring JNICALL Java_com_torrorix_hotdeals_core_data_util_CConstants_getFirebaseSenderId(JNIEnv *env, jobject self) {
    return encoded(env, "placeholder-firebase-sender-id");
}

JNIEXPORT jstring JNICALL Java_com_torrorix_hotdeals_core_data_util_CConstants_getNetmeraApiKey(JNIEnv *env, jobject self) {
    return encoded(env, "placeholder-netmera-api-key");
}

JNIEXPORT jstring JNICALL Java_com_torrorix_hotdeals_core_data_util_CConstants_getGoogleServerClientId(JNIEnv *env, jobject self) {
    return encoded(env, "placeholder-google-server-client-id");
}
