/*
 * Stand-in for libGDX 0.9.9's native library on Linux arm64, where the gdx natives jar holds
 * none. The Maven profile "linux-arm64" in pom.xml compiles it into target/classes/libgdx.so,
 * the name GdxNativesLoader asks for on this machine. Written from the Java side's native
 * signatures, it holds the JNI methods the game reaches:
 *   Matrix4     4x4 column-major float math (mul, mulVec, prj, rot, inv, det);
 *   BufferUtils direct buffers, their addresses and copies into them;
 *   Gdx2DPixmap pixmaps in memory: PNG decoding (by libpng), new, free, clear, get/set pixel,
 *               fillRect and drawPixmap (scaled nearest or linear), with source-over blending.
 * Pixmap lines, rectangles, circles and triangles are not reached and are left out.
 */
#include <jni.h>
#include <math.h>
#include <png.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

/* ---- Matrix4: m[col * 4 + row] ---- */

#define M(m, r, c) ((m)[(c) * 4 + (r)])

static void mat_mul(float *a, const float *b) {
	float t[16];
	for (int r = 0; r < 4; r++)
		for (int c = 0; c < 4; c++)
			M(t, r, c) = M(a, r, 0) * M(b, 0, c) + M(a, r, 1) * M(b, 1, c)
				+ M(a, r, 2) * M(b, 2, c) + M(a, r, 3) * M(b, 3, c);
	memcpy(a, t, sizeof(t));
}

/* mode 0: v = m * (v, 1); mode 1: the same divided by w; mode 2: the 3x3 part only */
static void mat_vec(const float *m, float *v, int mode) {
	float x = v[0], y = v[1], z = v[2], w = mode == 2 ? 0 : 1;
	float d = mode == 1 ? 1 / (M(m, 3, 0) * x + M(m, 3, 1) * y + M(m, 3, 2) * z + M(m, 3, 3)) : 1;
	for (int r = 0; r < 3; r++)
		v[r] = (M(m, r, 0) * x + M(m, r, 1) * y + M(m, r, 2) * z + M(m, r, 3) * w) * d;
}

/* 2x2 minors of the top two rows (s) and the bottom two rows (c) */
static float mat_minors(const float *m, float *s, float *c) {
	s[0] = M(m, 0, 0) * M(m, 1, 1) - M(m, 1, 0) * M(m, 0, 1);
	s[1] = M(m, 0, 0) * M(m, 1, 2) - M(m, 1, 0) * M(m, 0, 2);
	s[2] = M(m, 0, 0) * M(m, 1, 3) - M(m, 1, 0) * M(m, 0, 3);
	s[3] = M(m, 0, 1) * M(m, 1, 2) - M(m, 1, 1) * M(m, 0, 2);
	s[4] = M(m, 0, 1) * M(m, 1, 3) - M(m, 1, 1) * M(m, 0, 3);
	s[5] = M(m, 0, 2) * M(m, 1, 3) - M(m, 1, 2) * M(m, 0, 3);
	c[0] = M(m, 2, 0) * M(m, 3, 1) - M(m, 3, 0) * M(m, 2, 1);
	c[1] = M(m, 2, 0) * M(m, 3, 2) - M(m, 3, 0) * M(m, 2, 2);
	c[2] = M(m, 2, 0) * M(m, 3, 3) - M(m, 3, 0) * M(m, 2, 3);
	c[3] = M(m, 2, 1) * M(m, 3, 2) - M(m, 3, 1) * M(m, 2, 2);
	c[4] = M(m, 2, 1) * M(m, 3, 3) - M(m, 3, 1) * M(m, 2, 3);
	c[5] = M(m, 2, 2) * M(m, 3, 3) - M(m, 3, 2) * M(m, 2, 3);
	return s[0] * c[5] - s[1] * c[4] + s[2] * c[3] + s[3] * c[2] - s[4] * c[1] + s[5] * c[0];
}

static int mat_inv(float *m) {
	float s[6], c[6], t[16];
	float det = mat_minors(m, s, c);
	if (det == 0) return 0;
	float k = 1 / det;
	M(t, 0, 0) = (M(m, 1, 1) * c[5] - M(m, 1, 2) * c[4] + M(m, 1, 3) * c[3]) * k;
	M(t, 0, 1) = (-M(m, 0, 1) * c[5] + M(m, 0, 2) * c[4] - M(m, 0, 3) * c[3]) * k;
	M(t, 0, 2) = (M(m, 3, 1) * s[5] - M(m, 3, 2) * s[4] + M(m, 3, 3) * s[3]) * k;
	M(t, 0, 3) = (-M(m, 2, 1) * s[5] + M(m, 2, 2) * s[4] - M(m, 2, 3) * s[3]) * k;
	M(t, 1, 0) = (-M(m, 1, 0) * c[5] + M(m, 1, 2) * c[2] - M(m, 1, 3) * c[1]) * k;
	M(t, 1, 1) = (M(m, 0, 0) * c[5] - M(m, 0, 2) * c[2] + M(m, 0, 3) * c[1]) * k;
	M(t, 1, 2) = (-M(m, 3, 0) * s[5] + M(m, 3, 2) * s[2] - M(m, 3, 3) * s[1]) * k;
	M(t, 1, 3) = (M(m, 2, 0) * s[5] - M(m, 2, 2) * s[2] + M(m, 2, 3) * s[1]) * k;
	M(t, 2, 0) = (M(m, 1, 0) * c[4] - M(m, 1, 1) * c[2] + M(m, 1, 3) * c[0]) * k;
	M(t, 2, 1) = (-M(m, 0, 0) * c[4] + M(m, 0, 1) * c[2] - M(m, 0, 3) * c[0]) * k;
	M(t, 2, 2) = (M(m, 3, 0) * s[4] - M(m, 3, 1) * s[2] + M(m, 3, 3) * s[0]) * k;
	M(t, 2, 3) = (-M(m, 2, 0) * s[4] + M(m, 2, 1) * s[2] - M(m, 2, 3) * s[0]) * k;
	M(t, 3, 0) = (-M(m, 1, 0) * c[3] + M(m, 1, 1) * c[1] - M(m, 1, 2) * c[0]) * k;
	M(t, 3, 1) = (M(m, 0, 0) * c[3] - M(m, 0, 1) * c[1] + M(m, 0, 2) * c[0]) * k;
	M(t, 3, 2) = (-M(m, 3, 0) * s[3] + M(m, 3, 1) * s[1] - M(m, 3, 2) * s[0]) * k;
	M(t, 3, 3) = (M(m, 2, 0) * s[3] - M(m, 2, 1) * s[1] + M(m, 2, 2) * s[0]) * k;
	memcpy(m, t, sizeof(t));
	return 1;
}

static void vecs(JNIEnv *env, jfloatArray mat, jfloatArray vs, int off, int n, int stride, int mode) {
	float *m = (*env)->GetPrimitiveArrayCritical(env, mat, 0);
	float *v = (*env)->GetPrimitiveArrayCritical(env, vs, 0);
	for (int i = 0; i < n; i++) mat_vec(m, v + off + i * stride, mode);
	(*env)->ReleasePrimitiveArrayCritical(env, vs, v, 0);
	(*env)->ReleasePrimitiveArrayCritical(env, mat, m, JNI_ABORT);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_math_Matrix4_mul(JNIEnv *env, jclass cl, jfloatArray a, jfloatArray b) {
	float *pa = (*env)->GetPrimitiveArrayCritical(env, a, 0);
	float *pb = (*env)->GetPrimitiveArrayCritical(env, b, 0);
	mat_mul(pa, pb);
	(*env)->ReleasePrimitiveArrayCritical(env, b, pb, JNI_ABORT);
	(*env)->ReleasePrimitiveArrayCritical(env, a, pa, 0);
}

#define MATRIX4_VEC(name, mode) \
JNIEXPORT void JNICALL Java_com_badlogic_gdx_math_Matrix4_##name##___3F_3F(JNIEnv *env, jclass cl, jfloatArray m, jfloatArray v) { \
	vecs(env, m, v, 0, 1, 0, mode); \
} \
JNIEXPORT void JNICALL Java_com_badlogic_gdx_math_Matrix4_##name##___3F_3FIII(JNIEnv *env, jclass cl, jfloatArray m, jfloatArray v, \
		jint off, jint n, jint stride) { \
	vecs(env, m, v, off, n, stride, mode); \
}
MATRIX4_VEC(mulVec, 0)
MATRIX4_VEC(prj, 1)
MATRIX4_VEC(rot, 2)

JNIEXPORT jboolean JNICALL Java_com_badlogic_gdx_math_Matrix4_inv(JNIEnv *env, jclass cl, jfloatArray a) {
	float *m = (*env)->GetPrimitiveArrayCritical(env, a, 0);
	int ok = mat_inv(m);
	(*env)->ReleasePrimitiveArrayCritical(env, a, m, 0);
	return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jfloat JNICALL Java_com_badlogic_gdx_math_Matrix4_det(JNIEnv *env, jclass cl, jfloatArray a) {
	float s[6], c[6];
	float *m = (*env)->GetPrimitiveArrayCritical(env, a, 0);
	float det = mat_minors(m, s, c);
	(*env)->ReleasePrimitiveArrayCritical(env, a, m, JNI_ABORT);
	return det;
}

/* ---- BufferUtils: offsets and counts of copyJni are in bytes, except the float[] one ---- */

JNIEXPORT void JNICALL Java_com_badlogic_gdx_utils_BufferUtils_freeMemory(JNIEnv *env, jclass cl, jobject buf) {
	free((*env)->GetDirectBufferAddress(env, buf));
}

JNIEXPORT jobject JNICALL Java_com_badlogic_gdx_utils_BufferUtils_newDisposableByteBuffer(JNIEnv *env, jclass cl, jint n) {
	return (*env)->NewDirectByteBuffer(env, calloc(n > 0 ? n : 1, 1), n);
}

JNIEXPORT jlong JNICALL Java_com_badlogic_gdx_utils_BufferUtils_getBufferAddress(JNIEnv *env, jclass cl, jobject buf) {
	return (jlong) (intptr_t) (*env)->GetDirectBufferAddress(env, buf);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_utils_BufferUtils_clear(JNIEnv *env, jclass cl, jobject buf, jint n) {
	memset((*env)->GetDirectBufferAddress(env, buf), 0, n);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_utils_BufferUtils_copyJni___3FLjava_nio_Buffer_2II(JNIEnv *env, jclass cl,
		jfloatArray src, jobject dst, jint numFloats, jint offset) {
	char *d = (*env)->GetDirectBufferAddress(env, dst);
	float *s = (*env)->GetPrimitiveArrayCritical(env, src, 0);
	memcpy(d, s + offset, (size_t) numFloats * 4);
	(*env)->ReleasePrimitiveArrayCritical(env, src, s, JNI_ABORT);
}

#define BUFFER_COPY(sig, type) \
JNIEXPORT void JNICALL Java_com_badlogic_gdx_utils_BufferUtils_copyJni___3##sig##ILjava_nio_Buffer_2II(JNIEnv *env, jclass cl, \
		type src, jint srcOffset, jobject dst, jint dstOffset, jint numBytes) { \
	char *d = (*env)->GetDirectBufferAddress(env, dst); \
	char *s = (*env)->GetPrimitiveArrayCritical(env, src, 0); \
	memcpy(d + dstOffset, s + srcOffset, numBytes); \
	(*env)->ReleasePrimitiveArrayCritical(env, src, s, JNI_ABORT); \
}
BUFFER_COPY(B, jbyteArray)
BUFFER_COPY(C, jcharArray)
BUFFER_COPY(S, jshortArray)
BUFFER_COPY(I, jintArray)
BUFFER_COPY(J, jlongArray)
BUFFER_COPY(F, jfloatArray)
BUFFER_COPY(D, jdoubleArray)

JNIEXPORT void JNICALL Java_com_badlogic_gdx_utils_BufferUtils_copyJni__Ljava_nio_Buffer_2ILjava_nio_Buffer_2II(JNIEnv *env, jclass cl,
		jobject src, jint srcOffset, jobject dst, jint dstOffset, jint numBytes) {
	char *s = (*env)->GetDirectBufferAddress(env, src);
	char *d = (*env)->GetDirectBufferAddress(env, dst);
	memmove(d + dstOffset, s + srcOffset, numBytes);
}

/* ---- Gdx2DPixmap: colours cross JNI as RGBA8888 ints (red in the top byte) ---- */

enum { ALPHA = 1, LUMINANCE_ALPHA, RGB888, RGBA8888, RGB565, RGBA4444 };

typedef struct {
	int width, height, format;
	unsigned char *pixels;
} pixmap;

#define CLAMP(v, lo, hi) ((v) < (lo) ? (lo) : (v) > (hi) ? (hi) : (v))

static int blending = 1; /* GDX2D_BLEND_SRC_OVER, Pixmap's default */
static int scaling = 1; /* GDX2D_SCALE_LINEAR */
static char failure[256] = "";

static int bytes_per_pixel(int format) {
	static const int bpp[] = { 0, 1, 2, 3, 4, 2, 2 };
	return format >= ALPHA && format <= RGBA4444 ? bpp[format] : 0;
}

static uint32_t read_pixel(const pixmap *pm, int x, int y) {
	const unsigned char *p = pm->pixels + ((size_t) y * pm->width + x) * bytes_per_pixel(pm->format);
	uint32_t v;
	switch (pm->format) {
	case ALPHA: return 0xffffff00u | p[0];
	case LUMINANCE_ALPHA: return (uint32_t) p[0] << 24 | p[0] << 16 | p[0] << 8 | p[1];
	case RGB888: return (uint32_t) p[0] << 24 | p[1] << 16 | p[2] << 8 | 0xff;
	case RGBA8888: return (uint32_t) p[0] << 24 | p[1] << 16 | p[2] << 8 | p[3];
	case RGB565:
		v = *(const uint16_t *) p;
		return (uint32_t) ((v >> 11) * 255 / 31) << 24 | ((v >> 5 & 63) * 255 / 63) << 16 | ((v & 31) * 255 / 31) << 8 | 0xff;
	default:
		v = *(const uint16_t *) p;
		return (uint32_t) ((v >> 12) * 17) << 24 | ((v >> 8 & 15) * 17) << 16 | ((v >> 4 & 15) * 17) << 8 | (v & 15) * 17;
	}
}

static void write_pixel(pixmap *pm, int x, int y, uint32_t c) {
	unsigned char *p = pm->pixels + ((size_t) y * pm->width + x) * bytes_per_pixel(pm->format);
	unsigned r = c >> 24, g = c >> 16 & 255, b = c >> 8 & 255, a = c & 255;
	switch (pm->format) {
	case ALPHA: p[0] = a; break;
	case LUMINANCE_ALPHA: p[0] = (r * 77 + g * 150 + b * 29) >> 8; p[1] = a; break;
	case RGB888: p[0] = r; p[1] = g; p[2] = b; break;
	case RGBA8888: p[0] = r; p[1] = g; p[2] = b; p[3] = a; break;
	case RGB565: *(uint16_t *) p = (r >> 3) << 11 | (g >> 2) << 5 | b >> 3; break;
	default: *(uint16_t *) p = (r >> 4) << 12 | (g >> 4) << 8 | (b >> 4) << 4 | a >> 4;
	}
}

/* source-over: colour = src * sa + dst * (1 - sa), alpha = sa + da * (1 - sa) */
static void blend_pixel(pixmap *pm, int x, int y, uint32_t c) {
	if (x < 0 || y < 0 || x >= pm->width || y >= pm->height) return;
	unsigned sa = c & 255;
	if (blending && sa < 255) {
		uint32_t d = read_pixel(pm, x, y), out = 0;
		for (int shift = 8; shift < 32; shift += 8)
			out |= (((c >> shift & 255) * sa + (d >> shift & 255) * (255 - sa)) / 255) << shift;
		c = out | (sa + (d & 255) * (255 - sa) / 255);
	}
	write_pixel(pm, x, y, c);
}

static jobject wrap(JNIEnv *env, jlongArray nativeData, pixmap *pm) {
	jlong data[4] = { (jlong) (intptr_t) pm, pm->width, pm->height, pm->format };
	(*env)->SetLongArrayRegion(env, nativeData, 0, 4, data);
	return (*env)->NewDirectByteBuffer(env, pm->pixels, (jlong) pm->width * pm->height * bytes_per_pixel(pm->format));
}

static pixmap *new_pixmap(int width, int height, int format) {
	if (width <= 0 || height <= 0 || !bytes_per_pixel(format)) return NULL;
	pixmap *pm = malloc(sizeof(pixmap));
	pm->width = width;
	pm->height = height;
	pm->format = format;
	pm->pixels = calloc((size_t) width * height, bytes_per_pixel(format));
	return pm;
}

static void free_pixmap(pixmap *pm) {
	free(pm->pixels);
	free(pm);
}

JNIEXPORT jobject JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_load(JNIEnv *env, jclass cl, jlongArray nativeData,
		jbyteArray buffer, jint offset, jint len, jint requestedFormat) {
	png_image img;
	memset(&img, 0, sizeof(img));
	img.version = PNG_IMAGE_VERSION;
	jbyte *bytes = (*env)->GetByteArrayElements(env, buffer, 0);
	pixmap *pm = NULL;
	if (png_image_begin_read_from_memory(&img, bytes + offset, len)) {
		int format;
		if (img.format & PNG_FORMAT_FLAG_COLOR) {
			format = img.format & PNG_FORMAT_FLAG_ALPHA ? RGBA8888 : RGB888;
			img.format = format == RGBA8888 ? PNG_FORMAT_RGBA : PNG_FORMAT_RGB;
		} else {
			format = LUMINANCE_ALPHA;
			img.format = PNG_FORMAT_GA;
		}
		pm = new_pixmap(img.width, img.height, format);
		if (pm && !png_image_finish_read(&img, NULL, pm->pixels, 0, NULL)) {
			free_pixmap(pm);
			pm = NULL;
		}
	}
	(*env)->ReleaseByteArrayElements(env, buffer, bytes, JNI_ABORT);
	png_image_free(&img);
	if (!pm) {
		strncpy(failure, img.message[0] ? img.message : "not a PNG image", sizeof(failure) - 1);
		return NULL;
	}
	if (requestedFormat && requestedFormat != pm->format) {
		pixmap *conv = new_pixmap(pm->width, pm->height, requestedFormat);
		if (conv) {
			for (int y = 0; y < pm->height; y++)
				for (int x = 0; x < pm->width; x++) write_pixel(conv, x, y, read_pixel(pm, x, y));
			free_pixmap(pm);
			pm = conv;
		}
	}
	return wrap(env, nativeData, pm);
}

JNIEXPORT jobject JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_newPixmap(JNIEnv *env, jclass cl, jlongArray nativeData,
		jint width, jint height, jint format) {
	pixmap *pm = new_pixmap(width, height, format);
	if (!pm) {
		strcpy(failure, "bad pixmap size or format");
		return NULL;
	}
	return wrap(env, nativeData, pm);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_free(JNIEnv *env, jclass cl, jlong pm) {
	free_pixmap((pixmap *) (intptr_t) pm);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_clear(JNIEnv *env, jclass cl, jlong ptr, jint color) {
	pixmap *pm = (pixmap *) (intptr_t) ptr;
	for (int y = 0; y < pm->height; y++)
		for (int x = 0; x < pm->width; x++) write_pixel(pm, x, y, color);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_setPixel(JNIEnv *env, jclass cl, jlong ptr, jint x, jint y,
		jint color) {
	blend_pixel((pixmap *) (intptr_t) ptr, x, y, color);
}

JNIEXPORT jint JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_getPixel(JNIEnv *env, jclass cl, jlong ptr, jint x, jint y) {
	pixmap *pm = (pixmap *) (intptr_t) ptr;
	if (x < 0 || y < 0 || x >= pm->width || y >= pm->height) return 0;
	return read_pixel(pm, x, y);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_fillRect(JNIEnv *env, jclass cl, jlong ptr, jint x, jint y,
		jint width, jint height, jint color) {
	for (int j = y; j < y + height; j++)
		for (int i = x; i < x + width; i++) blend_pixel((pixmap *) (intptr_t) ptr, i, j, color);
}

/* the source pixel nearest to (fx, fy), or the four around it weighted, kept inside the source rectangle */
static uint32_t sample(const pixmap *pm, float fx, float fy, int x0, int y0, int x1, int y1) {
	int ix = (int) floorf(scaling ? fx : fx + 0.5f), iy = (int) floorf(scaling ? fy : fy + 0.5f);
	int ax = CLAMP(ix, x0, x1), ay = CLAMP(iy, y0, y1);
	if (!scaling) return read_pixel(pm, ax, ay);
	int bx = CLAMP(ix + 1, x0, x1), by = CLAMP(iy + 1, y0, y1);
	float wx = fx - ix, wy = fy - iy;
	uint32_t p[4] = { read_pixel(pm, ax, ay), read_pixel(pm, bx, ay), read_pixel(pm, ax, by), read_pixel(pm, bx, by) };
	uint32_t out = 0;
	for (int shift = 0; shift < 32; shift += 8) {
		float top = (p[0] >> shift & 255) * (1 - wx) + (p[1] >> shift & 255) * wx;
		float bottom = (p[2] >> shift & 255) * (1 - wx) + (p[3] >> shift & 255) * wx;
		out |= (uint32_t) (top * (1 - wy) + bottom * wy + 0.5f) << shift;
	}
	return out;
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_drawPixmap(JNIEnv *env, jclass cl, jlong srcPtr, jlong dstPtr,
		jint srcX, jint srcY, jint srcWidth, jint srcHeight, jint dstX, jint dstY, jint dstWidth, jint dstHeight) {
	pixmap *src = (pixmap *) (intptr_t) srcPtr, *dst = (pixmap *) (intptr_t) dstPtr;
	/* the part of the source rectangle that lies inside the source */
	int x0 = CLAMP(srcX, 0, src->width - 1), y0 = CLAMP(srcY, 0, src->height - 1);
	int x1 = CLAMP(srcX + srcWidth - 1, 0, src->width - 1), y1 = CLAMP(srcY + srcHeight - 1, 0, src->height - 1);
	if (srcWidth <= 0 || srcHeight <= 0 || dstWidth <= 0 || dstHeight <= 0) return;
	float sx = (float) srcWidth / dstWidth, sy = (float) srcHeight / dstHeight;
	for (int j = 0; j < dstHeight; j++) {
		int y = dstY + j;
		if (y < 0 || y >= dst->height) continue;
		for (int i = 0; i < dstWidth; i++) {
			int x = dstX + i;
			if (x < 0 || x >= dst->width) continue;
			if (srcWidth == dstWidth && srcHeight == dstHeight) {
				/* unscaled: a pixel from outside the source is not drawn */
				int px = srcX + i, py = srcY + j;
				if (px < 0 || py < 0 || px >= src->width || py >= src->height) continue;
				blend_pixel(dst, x, y, read_pixel(src, px, py));
			} else {
				blend_pixel(dst, x, y, sample(src, srcX + (i + 0.5f) * sx - 0.5f, srcY + (j + 0.5f) * sy - 0.5f, x0, y0, x1, y1));
			}
		}
	}
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_setBlend(JNIEnv *env, jclass cl, jint blend) {
	blending = blend;
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_setScale(JNIEnv *env, jclass cl, jint scale) {
	scaling = scale;
}

JNIEXPORT jstring JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_getFailureReason(JNIEnv *env, jclass cl) {
	return (*env)->NewStringUTF(env, failure);
}
