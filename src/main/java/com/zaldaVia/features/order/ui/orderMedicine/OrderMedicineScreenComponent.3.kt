package com.zaldaVia.features.order.ui.orderMedicine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DeviceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

@ExperimentalMaterialApi
@Composable
fun DoNotHavePrescriptionDialog(screenState: OrderMedicineScreenState,coroutineScope: CoroutineScope, modalBottomSheetState: ModalBottomSheetState,openSearch: () -> Unit) {
    val context = LocalContext.current
    Column(modifier = Modifier.padding(start = 22.dp,end= 15.dp,top=10.dp,bottom=22.dp) , verticalArrangement = Arrangement.Top)
    {
        Row(modifier = Modifier
            .fillMaxWidth()
            ,horizontalArrangement = Arrangement.End) {
            IconButton(
                onClick = { coroutineScope.launch() {
                    hideBottomSheet(modalBottomSheetState)
                } },
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_cross),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                })

        }
        Row(modifier = Modifier
            .padding(top=20.dp)
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            ,horizontalArrangement = Arrangement.Start) {
            Column {
                Text(stringResource(R.string.ep_order_via_no_prescription), color = colorResource(R.color.category_title),fontSize =20.sp,fontFamily = nunito700)

                Box(contentAlignment =  Alignment.Center, modifier =
                Modifier
                    .padding(top=20.dp)
                    .clip(RoundedCornerShape(8.dp))) {
                    // matchParentSize does not affect the Box's size, so the text and its padding
                    // set the badge size and the background image is stretched to fit.
                    Image(
                            painter = painterResource(R.drawable.ic_dont_worry_bg),
                            modifier = Modifier.matchParentSize(),
                            contentDescription = null
                            )
                    Text(stringResource(R.string.ep_dont_worry),color = colorResource(R.color.white),fontSize =14.sp,fontFamily = nunito700, modifier = Modifier.padding(start=22.dp,end= 22.dp,top=10.dp,bottom=10.dp))

                }
            }
            // fillMaxWidth inside a Row takes only the width left after the text column, so the
            // illustration is pushed to the right edge.
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(top=1.dp,end= 22.dp)
                ,horizontalArrangement = Arrangement.End) {
                Image(
                    painter = painterResource(id = R.drawable.ic_dont_have_prescription),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
        }
        Column(){
            Row(modifier = Modifier.padding(top=30.dp),verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(id = R.string.follow_steps),color = colorResource(id = R.color.follow_these_step_blue),fontSize = 12.sp, fontFamily = nunito600)
            }

            Row(modifier = Modifier.padding(top=10.dp),verticalAlignment = Alignment.CenterVertically) {
                Box(modifier= Modifier
                    .size(5.dp)
                    .clip(CircleShape)
                    .background(colorResource(R.color.ep_orange_color))
                    )
                Text(text = stringResource(id = R.string.search_add_medicine_to_your_cart),color = colorResource(id = R.color.category_title),fontSize = 12.sp, fontFamily = nunito600,modifier=Modifier.padding(start=5.dp))
            }

            Row(modifier = Modifier.padding(top=7.dp),verticalAlignment = Alignment.CenterVertically) {
                Box(modifier= Modifier
                    .size(5.dp)
                    .clip(CircleShape)
                    .background(colorResource(R.color.ep_orange_color))
                )
                Text(text = stringResource(id = R.string.select_free_doctor_consultation),color = colorResource(id = R.color.category_title),fontSize = 12.sp, fontFamily = nunito600,modifier=Modifier.padding(start=5.dp))
            }
        }
        Button(
            onClick = { coroutineScope.launch() {
                hideBottomSheet(modalBottomSheetState).apply {
                    openSearchSheet(modalBottomSheetState, openSearch)
                }

            } },
            shape = RoundedCornerShape(5.dp),
            content = {
                Text(
                    text = stringResource(R.string.ep_search_cart_medicine),
                    fontSize = 16.sp,
                    fontFamily = nunito700,
                    modifier = Modifier.padding(top = 5.dp, bottom = 5.dp, start = 20.dp,end= 20.dp)
                )
            },
            modifier = Modifier.padding(top=30.dp),

            colors = ButtonDefaults.textButtonColors(
                backgroundColor =  colorResource(R.color.store_cta),

            ),

            )

        // Box stacks its children, so the white circle is drawn over the centred divider and hides
        // the line behind the "or" label.
        Box(contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.white))){
        Divider(modifier = Modifier.fillMaxWidth(),  color = colorResource(R.color.popular_border_color),thickness = 1.dp)

        Box(contentAlignment = Alignment.Center,modifier = Modifier
            .background(colorResource(R.color.white),CircleShape)
            .size(70.dp)
            ){
            Text(text = stringResource(id = R.string.or), fontSize = 18.sp,fontFamily = nunito700,color = colorResource(R.color.gray),textAlign = TextAlign.Center)
        }
        }


        Row(modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            ,horizontalArrangement = Arrangement.Start) {
            Column() {
                Text(stringResource(R.string.ep_call_us),  color = colorResource(R.color.store_light_gray_text), fontSize = 18.sp, fontFamily = nunito600)
                // A null contact number shows as an empty line instead of failing.
                Text(screenState.contactNumber.value ?: "",  color = colorResource(R.color.category_title), fontSize = 20.sp, fontFamily = nunito700)
            }
            Row(modifier = Modifier
                .fillMaxWidth()
                ,horizontalArrangement = Arrangement.End) {
                Image(
                    painter = painterResource(id = R.drawable.ic_call),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable {
                            // The same fallback applies here, so tapping the icon with no number
                            // loaded opens the dialer with an empty number.
                            DeviceUtils.openDialer(context,screenState.contactNumber.value ?: "")
                        }
                        .align(Alignment.CenterVertically),
                    alignment = Alignment.Center
                )
            }

        }
    }
}

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
@OptIn(DelicateCoroutinesApi::class, ExperimentalMaterialApi::class)
private fun openCamera(screenState: OrderMedicineScreenState, coroutineScope: CoroutineScope,
                       context: Context, modalBottomSheetState: ModalBottomSheetState, intentState: ActivityResultLauncher<Intent>
) {
    // The launch, file creation and camera start all run in one coroutine on coroutineScope, so
    // they happen in this order.
    coroutineScope.launch() {
        // The previous capture is cleared first, so screenState only ever refers to the photo
        // about to be taken.
        screenState.clearImageUri(context.contentResolver)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

// Create the File where the photo should go
        val photoFile: File? = try {
            screenState.createImageFile(context)
        } catch (ex: IOException) {
            // Error occurred while creating the File
            null
        }
        // Continue only if the File was successfully created
        photoFile?.also {

            // The authority must match a FileProvider declared for this app, or getUriForFile
            // throws. The content URI lets the camera app write into a file private to this app.
            val photoURI: Uri = FileProvider.getUriForFile(
                    context,
                    "com.zaldaVia.mobile.fileprovider",
                    it).apply { screenState.uri = this }
            // With EXTRA_OUTPUT the camera writes the full-size image to photoURI instead of
            // returning a thumbnail.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            intentState.launch(intent)
        }

    }
}
/**
 * The route string "order_medicines" is the key used to navigate to OrderMedicineScreen.
 */
val orderMedicineRoute = SubNavigation(route = "order_medicines",screen = { OrderMedicineScreen() },"Order Medicines")
