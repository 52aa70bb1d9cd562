package app.support2

// reuses the given or the last built instance when all inputs match
fun cachedTextLayout(
	cache:k0.b_2?, text:z1.k_2, style:n1.H_2, density:z1.b_2, fontFamilyResolver:s1.l_2,
):k0.b_2 = if(cache!=null && text===cache.a && style==cache.b &&
	density.a()==cache.c.q && fontFamilyResolver===cache.d) cache
else k0.b_2.h.let{
	// On a miss against the given cache, the shared last instance in h is tried; a fresh build
	// replaces h.
	if(it!=null && text===it.a && style==it.b && density.a()==it.c.q && fontFamilyResolver===it.d) it
	else k0.b_2(text, resolveTextStyle(style, text), z1.c_2(
		density.a(), density.O()), fontFamilyResolver).also{k0.b_2.h=it}
}
