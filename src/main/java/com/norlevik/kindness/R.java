package com.norlevik.kindness;

public final class R {}
