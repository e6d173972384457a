package com.school.eduschool.app;

// placeholder until its screen lands
public class ActivityInputFoto extends androidx.appcompat.app.AppCompatActivity {}
