package renvorio.addonminecraft.furniture;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen a later launch goes to once the add-on has been handed to an app that opened it.
 */
public class Activity_Home extends AppCompatActivity {
}
