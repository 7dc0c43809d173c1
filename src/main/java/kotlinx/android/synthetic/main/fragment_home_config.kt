// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout fragment_home_config.xml.
package kotlinx.android.synthetic.main.fragment_home_config

import android.app.Activity
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.TextView
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.functional.components.CustomEditTextProfile

/**
 * Every read searches the view tree again and throws from !! when the id is missing; the Fragment
 * reads also throw while the fragment has no view.
 */
val Activity.btnRegister: Button get() = findViewById<Button>(R.id.btnRegister)!!
/**
 * Fragment.view is null until onCreateView returns and again after onDestroyView, and view!! then
 * throws NullPointerException.
 */
val Fragment.btnRegister: Button get() = view!!.findViewById<Button>(R.id.btnRegister)!!
val Activity.btnUpdateProfile: Button get() = findViewById<Button>(R.id.btnUpdateProfile)!!
val Fragment.btnUpdateProfile: Button get() = view!!.findViewById<Button>(R.id.btnUpdateProfile)!!
/**
 * changeProfile is a TextView, while clChangeProfile below is a ConstraintLayout under its own id.
 */
val Activity.changeProfile: TextView get() = findViewById<TextView>(R.id.changeProfile)!!
val Fragment.changeProfile: TextView get() = view!!.findViewById<TextView>(R.id.changeProfile)!!
/**
 * The ConstraintLayout accessors return containers; the cast fails with ClassCastException if the
 * id belongs to another kind of view.
 */
val Activity.clBack: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.clBack)!!
val Fragment.clBack: ConstraintLayout get() = view!!.findViewById<ConstraintLayout>(R.id.clBack)!!
val Activity.clChangeProfile: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.clChangeProfile)!!
val Fragment.clChangeProfile: ConstraintLayout get() = view!!.findViewById<ConstraintLayout>(R.id.clChangeProfile)!!
val Activity.clConsultantChosen: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.clConsultantChosen)!!
val Fragment.clConsultantChosen: ConstraintLayout get() = view!!.findViewById<ConstraintLayout>(R.id.clConsultantChosen)!!
val Activity.clProfile: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.clProfile)!!
val Fragment.clProfile: ConstraintLayout get() = view!!.findViewById<ConstraintLayout>(R.id.clProfile)!!
/**
 * The profile fields are CustomEditTextProfile, not CustomEditText; the cast fails if the layout
 * holds the other class.
 */
val Activity.etBirthDate: CustomEditTextProfile get() = findViewById<CustomEditTextProfile>(R.id.etBirthDate)!!
val Fragment.etBirthDate: CustomEditTextProfile get() = view!!.findViewById<CustomEditTextProfile>(R.id.etBirthDate)!!
val Activity.etEmail: CustomEditTextProfile get() = findViewById<CustomEditTextProfile>(R.id.etEmail)!!
val Fragment.etEmail: CustomEditTextProfile get() = view!!.findViewById<CustomEditTextProfile>(R.id.etEmail)!!
/**
 * The same names exist in fragment_find_consultant with type CustomEditText, so a file needing
 * both must alias one import.
 */
val Activity.etLastName: CustomEditTextProfile get() = findViewById<CustomEditTextProfile>(R.id.etLastName)!!
val Fragment.etLastName: CustomEditTextProfile get() = view!!.findViewById<CustomEditTextProfile>(R.id.etLastName)!!
val Activity.etName: CustomEditTextProfile get() = findViewById<CustomEditTextProfile>(R.id.etName)!!
val Fragment.etName: CustomEditTextProfile get() = view!!.findViewById<CustomEditTextProfile>(R.id.etName)!!
val Activity.etPhone: CustomEditTextProfile get() = findViewById<CustomEditTextProfile>(R.id.etPhone)!!
val Fragment.etPhone: CustomEditTextProfile get() = view!!.findViewById<CustomEditTextProfile>(R.id.etPhone)!!
/**
 * Group is a ConstraintLayout helper: setting its visibility changes every view it references at
 * once.
 */
val Activity.groupEdit: Group get() = findViewById<Group>(R.id.groupEdit)!!
val Fragment.groupEdit: Group get() = view!!.findViewById<Group>(R.id.groupEdit)!!
/**
 * groupRegister works the same way, so showing or hiding the registration views goes through this
 * one object.
 */
val Activity.groupRegister: Group get() = findViewById<Group>(R.id.groupRegister)!!
val Fragment.groupRegister: Group get() = view!!.findViewById<Group>(R.id.groupRegister)!!
/**
 * profileConsultant, clConsultantChosen and clProfile are three distinct ids, each fetched as its
 * own ConstraintLayout.
 */
val Activity.profileConsultant: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.profileConsultant)!!
val Fragment.profileConsultant: ConstraintLayout get() = view!!.findViewById<ConstraintLayout>(R.id.profileConsultant)!!
val Activity.tvChangeConsultant: TextView get() = findViewById<TextView>(R.id.tvChangeConsultant)!!
val Fragment.tvChangeConsultant: TextView get() = view!!.findViewById<TextView>(R.id.tvChangeConsultant)!!
/**
 * tvConsultantName and txtConsultantName are separate ids, so they are two TextViews that must be
 * set independently.
 */
val Activity.tvConsultantName: TextView get() = findViewById<TextView>(R.id.tvConsultantName)!!
val Fragment.tvConsultantName: TextView get() = view!!.findViewById<TextView>(R.id.tvConsultantName)!!
val Activity.tvPriceSource: TextView get() = findViewById<TextView>(R.id.tvPriceSource)!!
val Fragment.tvPriceSource: TextView get() = view!!.findViewById<TextView>(R.id.tvPriceSource)!!
val Activity.txtCampaing: TextView get() = findViewById<TextView>(R.id.txtCampaing)!!
val Fragment.txtCampaing: TextView get() = view!!.findViewById<TextView>(R.id.txtCampaing)!!
val Activity.txtCampaingClose: TextView get() = findViewById<TextView>(R.id.txtCampaingClose)!!
val Fragment.txtCampaingClose: TextView get() = view!!.findViewById<TextView>(R.id.txtCampaingClose)!!
val Activity.txtConsultantName: TextView get() = findViewById<TextView>(R.id.txtConsultantName)!!
val Fragment.txtConsultantName: TextView get() = view!!.findViewById<TextView>(R.id.txtConsultantName)!!
/**
 * Read like any other TextView here; each access repeats the lookup, and the Fragment form needs a
 * live view.
 */
val Activity.txtVersionName: TextView get() = findViewById<TextView>(R.id.txtVersionName)!!
val Fragment.txtVersionName: TextView get() = view!!.findViewById<TextView>(R.id.txtVersionName)!!
